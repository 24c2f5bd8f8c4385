package app.util;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DensityUtilsTest {

    @Test
    public void countsShortenToThousandsAndMillionsRoundedDown() {
        assertEquals("999", DensityUtils.formatCount("999"));
        assertEquals("1.2K", DensityUtils.formatCount("1299"));
        assertEquals("5.6M", DensityUtils.formatCount("5690000"));
        assertEquals("1K", DensityUtils.formatCount("1000"));
        assertEquals("12345", DensityUtils.formatNumber("12345", false));
        assertEquals("n/a", DensityUtils.formatCount("n/a"));
    }

    @Test
    public void coinAmountsKeepTwoDecimalsOnlyWhenNeeded() {
        assertEquals("12.34", DensityUtils.setTwoPoints("12.345"));
        assertEquals("7.00", DensityUtils.setTwoPoints("7"));
        assertEquals("0.00", DensityUtils.setTwoPoints(""));
        assertEquals("15", DensityUtils.formatCoin("15.00"));
        assertEquals("15.50", DensityUtils.formatCoin("15.5"));
    }
}
