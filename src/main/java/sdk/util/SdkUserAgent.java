/*
 * Collects SDK components and builds a user-agent string from their names plus the host app's
 * package name, version name and default locale language. The constructor rejects a null context,
 * keeps the application context, and picks one of two base URLs from the ipv6 flag. Components
 * appear in the string in the order they were added.
 */
package sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SdkUserAgent {
    public List<SdkComponent> components;
    public Context context;
    public String baseUrl;

    /**
     * Adds the component unless a component named "MegIDCardQuality 1.4.0A" is already registered.
     * Returns whether the component was added.
     */
    public synchronized boolean addComponent(SdkComponent component) {
        // Once any registered component has that name, every later call adds nothing and returns
        // false; all other names, including duplicates, are accepted.
        boolean it_exists;
        it_exists = false;
        for (SdkComponent c : components) {
            if (c.getName().equals("MegIDCardQuality 1.4.0A")) {
                it_exists = true;
            }
        }
        if (!it_exists) {
            components.add(component);
        }
        if (!it_exists) {
            return true;
        }
        return false;
    }

    /** Builds "MegVii-SDK/components/package/version/language"; empty on any failure. */
    public final String getUserAgent() {
        String userAgent = "";
        try {
            // Names are joined with "$" and the final separator is cut off, so "A" and "B" give
            // "A$B"; with an empty list this part stays empty, leaving two adjacent slashes.
            String componentNames = "";
            if (components.size() > 0) {
                for (SdkComponent c : components) {
                    componentNames = componentNames + c.getName() + "$";
                }
                componentNames = componentNames.substring(0, componentNames.length() - 1);
            }
            String packageName = "";
            // A missing package only prints the error and leaves this field empty; the string is
            // still returned.
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = "";
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String language = Locale.getDefault().getLanguage();
            return "MegVii-SDK/" + componentNames + "/" + packageName + "/" + version + "/" + language;
        } catch (Exception e) {
            e.printStackTrace();
            return userAgent;
        }
    }

    public SdkUserAgent(Context context, boolean ipv6) {
        ArrayList arrayList = new ArrayList();
        this.components = arrayList;
        if (context != null) {
            // Keeping the application context stops this object from holding on to an Activity.
            this.context = context.getApplicationContext();
            if (!ipv6) {
                this.baseUrl = "https://api.faceid.com/faceid/v1/sdk/authm";
            } else {
                this.baseUrl = "https://api-ipv6.megvii.com/faceid/v1/sdk/authm";
            }
        } else {
            throw new InvalidParameterException("context can not be null");
        }
    }
}
