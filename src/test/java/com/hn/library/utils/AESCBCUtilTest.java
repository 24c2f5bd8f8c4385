package com.hn.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESCBCUtilTest {

    @Test
    public void encryptedBodiesComeBackAndPlainJsonGivesEmpty() {
        String body = "{\"c\":0,\"m\":\"ok\",\"d\":{\"coin\":\"12\"}}";
        String sealed = AESCBCUtil.encrypt(body);
        assertNotEquals(body, sealed);
        assertEquals(body, AESCBCUtil.decrypt(sealed));
        assertEquals("", AESCBCUtil.decrypt(body));
        assertEquals("", AESCBCUtil.decrypt(null));
    }

    @Test
    public void md5DigestsAreHexInTheCaseEachCallerWants() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtils.md5Encryp("abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtils.encryptMD5ToString("abc"));
    }
}
