package updater;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to check JRE versions.
 */
public class JreUtil
{
    //****************
    //* Static fields
    //****************
    private static final int[] MAX_VERSIONS = { 1, 6 };
    private static final Pattern versionNumberPattern = Pattern.compile("(\\d)+");

    /**
     * Compare the current Java runtime environment version to the required version, number part
     * by number part. The current version is rejected if one of its first parts exceeds the
     * maximum supported version, if it is lower than the required version, or if the required
     * version has more number parts than the current one (example required=1.4.2_04, current=1.4.2).
     *
     * @param currentVersion  current version
     * @param requiredVersion required version
     * @return true if the current version is acceptable, false otherwise.
     */
    public static boolean isAcceptableJavaVersion(String currentVersion, String requiredVersion)
    {
        boolean foundInRequired = false;
        boolean foundInCurrent = false;
        Matcher currentVersionMatcher = versionNumberPattern.matcher(currentVersion);
        Matcher requiredVersionMatcher = versionNumberPattern.matcher(requiredVersion);

        int maxVersionIndex = 0;
        // Because of the short-circuit, the current matcher advances only when the required one
        // yields a part. That lets the check after the loop tell "required ran out" from "current
        // ran out".
        while ((foundInRequired = requiredVersionMatcher.find()) && (foundInCurrent = currentVersionMatcher.find()))
        {
            int requiredVersionPart = Integer.parseInt(requiredVersionMatcher.group());
            int currentVersionPart = Integer.parseInt(currentVersionMatcher.group());

            // Only the first two parts are capped, and the cap is checked before the comparison.
            // So current 1.7.0 against required 1.4 is rejected at the second part (7 > 6).
            if (maxVersionIndex < MAX_VERSIONS.length &&
                    currentVersionPart > MAX_VERSIONS[maxVersionIndex])
                return false;
            //["10" -> "5"]
            if (currentVersionPart > requiredVersionPart)
                return true;
            //["5" -> "10"]
            else if (currentVersionPart < requiredVersionPart)
                return false;

            maxVersionIndex++;
        }

        //Required version has more parts than current version
        //(1.4.2_04 -> 1.4.2)
        if (foundInRequired && !foundInCurrent)
            return false;

        //When this point is reached all parts of the required version match the current version
        //i.e. (1.5.0 -> 1.5.0_10 -> true)
        return true;
    }
}
