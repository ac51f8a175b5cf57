package updater;

import java.util.Properties;

/**
 * Reads update properties keyed FileCount, Version and File_1 up to File_n.
 */
public class FileProperties extends Properties
{

    /**
     * idx is zero-based; idx 0 reads key File_1.
     */
    public String getFile(int idx)
    {
        return (getProperty("File_" + (idx + 1)));
    }

    public int getFileCount()
    {
        return getIntProperty("FileCount");
    }

    /**
     * Returns the property as an int, or 4711 if it is missing or not a number.
     */
    public int getIntProperty(String propName)
    {
        int value = 4711;
        try
        {
            // A missing key gives parseInt a null, which also throws NumberFormatException and
            // keeps 4711.
            value = Integer.parseInt(getProperty(propName));
        }
        catch (NumberFormatException nfe)
        {
            System.out.println("Error getting int property " + propName);
        }
        return value;
    }

    public int getVersion()
    {
        return getIntProperty("Version");
    }
}
