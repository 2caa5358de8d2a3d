package unnamed;

import file.FileUtils;

import java.io.File;

public class XmlFileChecker
    {
    /**
     * Its length of five characters sets the smallest file size accepted.
     */
    private static final String XML_DECLARATION = "<?xml";

    public XmlFileChecker()
        {
        }

    /**
     * Helper to consolidate related logic for determining
     * if the given file can be opened. Does tests which
     * determine if file is xml and can be handled.
     * Returns true if file is a valid xml file that we 
     * can handle.
     */
    public boolean isValidXmlFile(String _fileName)
        {
        // True only when the file exists, is at least five bytes long and has a supported version.
        boolean result = false;
        
        boolean isValidFile = true;
        
        // Sanity check to get rid of junk early.
        if (!FileUtils.exists(_fileName))
            isValidFile = false;

        if (isValidFile)
            {
            // Files shorter than five bytes are rejected before any version lookup reads them.
            int minimumLength = XML_DECLARATION.length();
            final File file = new File(_fileName);
            final long length = file.length();
            if (length < minimumLength)
                isValidFile = false;
            }

        if (isValidFile)
            {
            hasMinimumLength(_fileName);
            }
        if (isValidFile)
            {
            isValidFile = hasSupportedFormat(_fileName);
            }

        if (isValidFile)
            {
            result = true;
            }
        
        return result;
        }

    /**
     * False when the file holds fewer bytes than XML_DECLARATION has characters.
     */
    private boolean hasMinimumLength(String _fileName)
        {
        boolean result = true;
        int minimumLength = XML_DECLARATION.length();
        final File file = new File(_fileName);
        final long length = file.length();
        if (length < minimumLength)
            result = false;
        return result;
        }

    private boolean hasSupportedFormat(String _fileName)
        {
        boolean result = true;
        
        // Any version other than 2, 3 or 4 makes the file unsupported.
        int revisionNumber = FileEncodingUtils.getVersionByTag(_fileName);
        
        // Only file versions 2 to 4 are supported.
        switch (revisionNumber)
            {
            case 2:
            case 3:
            case 4:
                break;
            default:
                result = false;
                break;
            }
        
        return result;
        }
    }
