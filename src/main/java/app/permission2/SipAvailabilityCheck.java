/*
 * Probes SIP use by opening and then closing a profile built from fixed credentials. Devices
 * without SIP API support, or without a SipManager, pass at once. Once the profile is built, the
 * result is always true, so only a thrown exception can make the check fail.
 */
package app.permission2;

import android.content.Context;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;

import codec.StringVault;

public class SipAvailabilityCheck implements FeatureCheck
{
    /**
     * The profile fields are decoded once, when the class loads.
     */
    public static final String sipUsername = StringVault.decode("");

    public static final String sipDomain = StringVault.decode("");

    public static final String sipPassword = StringVault.decodeSecret("");

    public Context context;

    public SipAvailabilityCheck(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean test() throws Throwable
    {
        if (!SipManager.isApiSupported(context))
            return true;
        SipManager sipManager = SipManager.newInstance(context);
        if (sipManager == null)
            return true;
        SipProfile sipProfile = new SipProfile.Builder(sipUsername, sipDomain)
                .setPassword(sipPassword)
                .build();
        // The close uses the same profile's URI right after open, so the probe does not leave the
        // profile open.
        sipManager.open(sipProfile);
        sipManager.close(sipProfile.getUriString());
        return true;
    }
}
