/*
 * Answers whether a given provider's SDK class can be loaded, and remembers each success as one
 * bit in a shared static int so repeat checks skip Class.forName. isAvailable tests the provider's
 * bit first. If the bit is clear, it loads the class named in ClassNames and calls markAvailable
 * when the load works. Failures set no bit, so a missing SDK is looked up again on every call.
 */
package com.android.link.ad;

import android.text.TextUtils;

import com.android.link.sdk.Provider;
import com.android.link.sdk.StringDecoder;

public class ProviderAvailability {
    // one bit per provider whose SDK class has been found
    private static int availabilityFlags = 0;
    /**
     * 判断指定Provider的SDK是否可用，带缓存避免重复检测
     */
    public static boolean isAvailable(Provider provider) {
        // A null provider is answered false before the switch, since switching on a null enum
        // would throw.
        if (provider == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return false;
        }
        String className = "";
        switch (provider) {
            case oppo:
                // The bits sit four apart (1, 16, 256, 4096, 65536, 1048576), and each must equal
                // the bit markAvailable sets for that provider.
                if ((availabilityFlags & 1) != 0) return true;
                className = ClassNames.oppoClass;
                break;
            case vivo:
                if ((availabilityFlags & 16) != 0) return true;
                className = ClassNames.vivoClass;
                break;
            case mi:
                if ((availabilityFlags & 256) != 0) return true;
                className = ClassNames.miClass;
                break;
            case csj:
                if ((availabilityFlags & 4096) != 0) return true;
                className = ClassNames.csjClass;
                break;
            case xd:
                if ((availabilityFlags & 65536) != 0) return true;
                className = ClassNames.xdClass;
                break;
            case huawei:
                if ((availabilityFlags & 1048576) != 0) return true;
                className = ClassNames.huaweiClass;
                break;
            // Any other provider keeps className empty, so no lookup runs and the result is false.
            default:
                break;
        }
        Class<?> clazz = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException ignored) { /* not available */ }
        }
        boolean available = clazz != null;
        if (available) {
            markAvailable(provider);
        } else {
            StringDecoder.decode("");
            new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(String.valueOf(provider))
                    .append(StringDecoder.decode(""));
        }
        return available;
    }

    /**
     * Sets the provider's bit with |=, so marking the same provider twice changes nothing;
     * providers outside the six cases set no bit.
     */
    private static void markAvailable(Provider provider) {
        switch (provider) {
            case oppo:
                availabilityFlags |= 1;
                break;
            case vivo:
                availabilityFlags |= 16;
                break;
            case mi:
                availabilityFlags |= 256;
                break;
            case csj:
                availabilityFlags |= 4096;
                break;
            case xd:
                availabilityFlags |= 65536;
                break;
            case huawei:
                availabilityFlags |= 1048576;
                break;
            default:
                break;
        }
    }
}
