package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImagingOpException;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import logging.Logger;

import persistence.PersistentSettings;

/**
 * Utility class for managing icons.
 */
public final class IconUtils  {
    
    
    /** default icon size in pixels */
    public static final int DEFAULT_ICON_SIZE = 24;
    
     private static final String UNKNOWN = "Unknown";
    
    private static final String PIXEL_ERROR_PREFIX = "Problem getting icon pixels ";
    
    private IconUtils() {}
    
    /**
     * Get the icon for an action, or the unknown icon if there is none.
     * @param actionId the id of the action
     * @return the icon for the action with the id as its description
     */
    public static  ImageIcon getIcon(String actionId) {
        // Falls back to the Unknown icon when no resource exists for the id; the result is null
        // only if that lookup fails too.
        Icon icon= getResourceIcon(actionId);
        if (icon==null) {
            icon= getResourceIcon(UNKNOWN); 
        } 
        
        // The cast holds because getResourceIcon only ever creates ImageIcon instances or returns
        // null.
        if (icon != null) {
            ((ImageIcon)icon).setDescription(actionId);
        } 
        return (ImageIcon)icon;
    }

    
     /**
     * Scale an icon to a particular size.If width and height already match requested size
     * then the original icon is returned.
     * @param icon        Java Swing icon
     * @param newWidth    Width to scale
     * @param newHeight   Height to scale
     * @return            Scaled image anticipated to fix component
     */ 
    public static  Icon scaleIcon(Icon icon, int newWidth, int newHeight) {
        // When both sizes already match, the same icon instance is returned and no scaling
        // happens.
        float originalWidth = icon.getIconWidth();
        float originalHeight= icon.getIconHeight();  
     
        
        Icon newIcon= icon;
        
        if(originalWidth!= newWidth || originalHeight!= newHeight) {
            // Only ImageIcon is supported; any other Icon type throws ClassCastException once a
            // resize is needed.
            Image scaledImage = ((ImageIcon)icon).getImage();
            scaledImage= scaledImage.getScaledInstance(newWidth, newHeight, 
                                                               Image.SCALE_SMOOTH);
            
            newIcon= new ImageIcon( scaledImage);
        }
        
        return newIcon;
    }   
   
    
    /**
     * Scale an image by a factor using bilinear interpolation.
     * @param pBufferedImage the  image to scale
     * @param scaleFactor the factor
     * @return scaled image, or the original image if scaling failed
     */
    private static  BufferedImage scaleBufferedImage(BufferedImage pBufferedImage, 
                                  float scaleFactor) {
        // Starts as the input, so a failed filter returns the unscaled original.
        BufferedImage scaledImage = pBufferedImage;
        
        float scaleX= scaleFactor;
        float scaleY= scaleFactor;
        
        // The same factor applies to both axes, e.g. a 24x24 image with factor 1.5 becomes 36x36.
        AffineTransform scaleTransform = new AffineTransform();
        scaleTransform.scale(scaleX, scaleY);
        
        AffineTransformOp operation = new AffineTransformOp(scaleTransform, 
                                                            AffineTransformOp.TYPE_BILINEAR);
        
        try {
            // Passing null lets the op allocate a destination sized to the transformed bounds.
            scaledImage = operation.filter(pBufferedImage,  null);
        } catch (ImagingOpException e) {
            Logger.logMessage("Problem scaling image " + e);
        } 
        return scaledImage;
    }

    
    /**
     * Scale an icon by a factor.
     * @param icon the icon to scale
     * @param scaleFactor the factor
     * @return scaled image
     */
    public static  Icon scaleIconByFactor(Icon icon, 
                                         float scaleFactor) {
        
        // Converted first because AffineTransformOp only works on BufferedImage.
        Image originalImage= ((ImageIcon)icon).getImage();
        BufferedImage pBufferedImage=getBufferedImage(originalImage);
        
        pBufferedImage = scaleBufferedImage(pBufferedImage, scaleFactor);
        ImageIcon  newIcon= new ImageIcon(pBufferedImage);        
        return newIcon;
    }   
    
    
    /**
     * Scale an image by a factor. If you do not already
     * have a buffered image then use this API which converts
     * the image to a buffered image first.
     *  
     * @param pImage the image to scale
     * @param scaleFactor the factor
     * @return scaled image
     */
    public static  BufferedImage scaleImageByFactor(Image pImage, 
                                         float scaleFactor) {
        BufferedImage newImage = getBufferedImage(pImage);
        return scaleBufferedImage(newImage, scaleFactor);
    }   
    
    
    
    /**
     * Scales a buffered image by a factor. 
     * @param pBufferedImage the  image to scale
     * @param scaleFactor the factor
     * @return scaled image
     */
    public static  BufferedImage scaleImageCopy(BufferedImage pBufferedImage, 
                                                float scaleFactor) {
        // Delegates directly; on ImagingOpException the same input instance comes back rather than
        // a copy.
        return  scaleBufferedImage(pBufferedImage, scaleFactor);
    }   
  
    
    /**
     * Returns the image itself if it is already a BufferedImage, otherwise draws it into a new
     * one. Returns null when there is no screen or the image has no positive width and height.
     */
    public static  BufferedImage getBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        } else {
            
            // Wrapping in ImageIcon waits for the image to load, so the width and height read
            // below are known.
            Image newImage = new ImageIcon(image).getImage();
             
            // Alpha decides both the transparency mode and the fallback pixel type.
            boolean hasAlpha = hasAlpha2(newImage);
          
            BufferedImage bimage = null;
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            try {
                // Determine the type of transparency of the original image
                
                
                int transparency = Transparency.OPAQUE;
                
                if (hasAlpha) {
                    // BITMASK keeps pixels either fully opaque or fully transparent; partial alpha
                    // is not preserved.
                    transparency = Transparency.BITMASK;
                }
                // Create the buffered image
                GraphicsDevice gs = ge.getDefaultScreenDevice();
                GraphicsConfiguration gc = gs.getDefaultConfiguration();
                 // getWidth(null) gives -1 while unknown, so zero or negative sizes leave bimage
                 // null.
                 if(newImage.getWidth(null) > 0  && newImage.getHeight(null) > 0) {
                 bimage = gc.createCompatibleImage(
                         newImage.getWidth(null), newImage.getHeight(null), transparency);
                 } 
            } catch (HeadlessException e) {
                // The system does not have a screen
                Logger.logMessage("No screen so no point continuing. " + e);
                // Null is returned in headless mode; the default color model fallback below is not
                // tried.
                return null;
            }
            
            
            // Reached when no compatible image was made; a plain RGB or ARGB buffer is used
            // instead.
            if (bimage == null) {
                // Create a buffered image using the default color model
                int type = BufferedImage.TYPE_INT_RGB;
                if (hasAlpha) {
                    type = BufferedImage.TYPE_INT_ARGB;
                }
              if(newImage.getWidth(null) >0 && newImage.getHeight(null) >0 ) {
                
                bimage = new BufferedImage(newImage.getWidth(null), 
                                           newImage.getHeight(null), 
                                           type);
              } 
            }
            
            // Copy image to buffered image
            if(bimage != null) {
                // Drawn at the origin with no observer, since the source is already loaded.
                Graphics g = bimage.createGraphics();
                if(g != null) {
                g.drawImage(newImage, 0, 0, null);
                g.dispose();
                }
            }
            
            return bimage;
        }
    }
    
    /**
     * Reports whether the image's color model carries alpha. For other images one pixel is grabbed
     * to get the model; an interruption or an unknown model counts as no alpha.
     */
    public static boolean hasAlpha2(Image image) {
        if (image instanceof BufferedImage) {
            BufferedImage bimage = (BufferedImage) image;
            return bimage.getColorModel().hasAlpha();
        } else {
            // Use a pixel grabber to retrieve the image's color model, 
            // grabbing a single pixel is usually sufficient
            PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
            try {
                pg.grabPixels();
            } catch (InterruptedException e) {
                // we got interrupted while
                // grabbing pixels from image to get alpha property
                Logger.logMessage(
                        "Interrupted while checking alpha." + e);
                return false;
            } 
            // Get the image's color model
            ColorModel cm = pg.getColorModel();
            return (cm != null) ? cm.hasAlpha() : false;
        }
    }
    
    /**
     * Get the resource icon requested. 
     * <br> Requires icon to exist in icon directory.</br>.
     * @param resourceName name of resource
     * @return resource icon or unknown image icon
     */
    public static  Icon getResourceIcon(String resourceName) {
        // Resolved through the path cache, so the directory, size and extension rules of
        // buildIconPath apply.
        String whichIcon= getIconPath(resourceName);
        
        ImageIcon icon=null;
        try {
            // Loaded from the system class loader, so icons must be on the application class path.
            URL iconURL= ClassLoader.getSystemResource(whichIcon);
            // A missing resource leaves icon null rather than the unknown icon; getIcon applies
            // that fallback.
            if (iconURL!=null) {
                icon= new ImageIcon( iconURL);
            }  
        } catch (NullPointerException npe) {
            icon= new ImageIcon(ClassLoader.getSystemResource(getIconPath(UNKNOWN)));
            Logger.logMessage ("Cannot load "+whichIcon+ " " + npe + " \nUsing "+getIconPath(UNKNOWN));
        } 
        return icon;
    }
    
    
    
    
    /**
     * Get icon file
     * @param file full path of icon image to get
     * @return resource icon or unknown image icon
     */
    public static  Icon getFileIcon(String file) {
        
        ImageIcon icon;
       
            try {
                // Reads a file system path, not a class path resource.
                icon= new ImageIcon( file);
                if (icon.getImageLoadStatus() == MediaTracker.ERRORED) {
                    icon= new ImageIcon(ClassLoader.getSystemResource(getIconPath(UNKNOWN)));
                    Logger.logMessage ("Cannot load "+file+ " \nUsing "+getIconPath(UNKNOWN));
                }
            }  catch (NullPointerException npe) {
                icon= new ImageIcon(ClassLoader.getSystemResource(getIconPath(UNKNOWN)));
                Logger.logMessage ("Cannot load "+file+ " " + npe + " \nUsing "+getIconPath(UNKNOWN));
            }  
        
        return icon;
    }
    
    /**
     * Empty names map to the Unknown icon. The name goes through getIconPath, so the same
     * directory, size and extension rules apply.
     */
    public static  Image getResourceImage(String resourceName) {
        
        if(resourceName.equals("")) {
            resourceName=UNKNOWN;
        } 
        
        ImageIcon icon=null;
        
        URL iconURL= ClassLoader.getSystemResource(getIconPath(resourceName));
        if(iconURL==null) {
            iconURL= ClassLoader.getSystemResource(getIconPath(UNKNOWN));
        }
        icon= new ImageIcon(iconURL);
        return icon.getImage();
    }
    
    /**
     * Get the size number of the icon.
     * @param pIconString icon description
     * @return size of icon
     * 
     */
    public static int parseIconSize(String pIconString) {
        // Returns the first run of digits in the string, or 0 if there is none. Example:
        // icons/read24.png gives 24. A run too long for int makes Integer.valueOf throw
        // NumberFormatException.
        int result=0;
        for (int i=0; i < pIconString.length(); i++) {
            char c= pIconString.charAt(i);
            if (Character.isDigit(c)) {
                StringBuffer digitString = new StringBuffer();
                for (int j=i; j < pIconString.length(); j++) {
                    c= pIconString.charAt(j);
                    if(!Character.isDigit( c)) {
                        break;
                    } 
                    digitString.append(c);
                } 
                
                return Integer.valueOf(digitString.toString());
                
            }
        }
        return result;
    }
    
    /**
     * Cache of icon paths to speed up icon lookup times.
     */
    private static Map pathCache= new HashMap();
    
    /**
     * Get the icon path for the action. If action has
     * no slashes then it is assumed to exist in the
     * icons subdirectory.
     * The system may add the default icon size to the file
     * name if it does not already have one.
     * If the icon does <b>not</b> have an extension default of png is used.
     * @param actionId    action to lookup icon
     * @return            the full relative path to the icon
     */ 
    public static  String getIconPath(String actionId) {
        
        // lookup icon path to speed things up
        String iconPath= (String)pathCache.get(actionId);
        // Keyed by the raw action id. The stored path keeps the icon size in effect when it was
        // first built.
        if(iconPath==null) {
            iconPath= buildIconPath(actionId);
            pathCache.put(actionId, iconPath);
        } 
        
        return iconPath;
    }
    
    
    /**
     * Needed after ICON_SIZE changes, because cached paths embed the old size.
     */
    public static  void clearPathCache() {
        pathCache= new HashMap();
    }
    
    /**
     * Builds the relative path for an id. Examples with ICON_SIZE 24: read gives icons/read24.png,
     * read16 gives icons/read16.png, img/read.gif is returned unchanged.
     */
    private static  String buildIconPath(String actionId) {
        
        String dir="";
        String extension="";
        
        StringBuffer result = new StringBuffer();
        
        // holds size suffix of icon, i.e. the 24 in read24.png
        String iconSuffix="";
        
        // see if contains a directory id 
        if (actionId.indexOf('/')<0 && actionId.indexOf('\\')<0) {
            // A name containing either separator is taken as already carrying its own directory.
            dir= "icons/";
        } 
        
        // The size suffix is only considered when the extension is added here; names with an image
        // extension are used as given.
        if (!hasImageExtension(actionId)) {
            extension=".png";  
            // is it an icon and  has it any size info?
            if (!hasSizeSuffix(actionId)) {
                // add size info
                iconSuffix = PersistentSettings.get("ICON_SIZE", 
                String.valueOf(DEFAULT_ICON_SIZE));
                
            } 
        } 
        
        result.append(dir);
        result.append(actionId);
        result.append(iconSuffix);
        result.append(extension);
        
        return result.toString();
    }

    public static boolean hasSizeSuffix(String iconName) {
        boolean result= false;
        
        String justName= iconName;
        
        
        // Cuts at the first dot, so only the part before it is checked. Example: read24.png is
        // true, read.png and an empty name are false.
        int extensionIndex=iconName.indexOf('.');
        if (extensionIndex>=0) {
            justName=iconName.substring(0, extensionIndex);
        } 
            
        // check if has a size suffix by checking the last character
        if (justName.length() > 0 && 
                Character.isDigit(justName.charAt(justName.length()-1))) {
            result = true;
        }
        
        return result;
    }
    
    
    /**
     * Get the current default icon dimension for the application.
     * Smaller icon sizes result in "compacter" user interface
     * @return dimension of desired icon size (like 16 or 20)
     */
    public static  Dimension getDefaultIconDimension() {
        // icons must be square
        int size= PersistentSettings.getInt("ICON_SIZE",
                         DEFAULT_ICON_SIZE);
        // Width and height both come from ICON_SIZE, with 24 as the default.
        return new Dimension(size, size);
    }
    
    /**
     * Creates a new icon by replacing the black pixels
     * (alpha ignored) with the target color. This is done by getting
     * the appropriate image using persistent settings size.
     * @param iconName the icon name
     * @param targetColor new color to use
     */
    public static  Icon recolorIcon(String iconName, Color targetColor) {
        
        // Alpha bits are dropped so only RGB is compared and written.
        int newColorInt= targetColor.getRGB() & 0xFFFFFF;
        
        String imagePath= getIconPath(iconName);
        
        ImageIcon icon= new ImageIcon(ClassLoader.getSystemResource(imagePath));
        Image image= icon.getImage();
        
        // The grab size comes from the digits in the path, not from the image, and the image is
        // taken as square. Example: icons/save24.png grabs 24x24; a path with no digits gives 0
        // and an empty image.
        int width= IconUtils.parseIconSize(imagePath);
        int height=width;
        
        
        int pixels[]= new int[width * height];
        PixelGrabber pg= new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            // we got interrupted while
            // grabbing pixels from image to alter color
            // this is essential so return null
            Logger.logMessage(PIXEL_ERROR_PREFIX + e);
            // An interrupted grab returns null, so callers must handle a missing icon.
            return null;
        } 
        
        // replace color masks
        int colorMask= 0x000000;
        
        for (int i=0; i < width * height; i++) {
            // ignore alpha transparency factor
            
            if ((pixels[i] & 0xFFFFFF)==colorMask) {
                // Makes the pixel opaque: for RGB in 0 to 0xFFFFFF, subtracting 0x1000000 sets the
                // top byte to 0xFF. Example: 0x00FF00 becomes 0xFF00FF00.
                pixels[i]= newColorInt  - 0x1000000;
            } 
        } 
        
        // The button serves only as a factory that turns the pixel array into an Image.
        JButton dummy= new JButton();
        
        image= dummy.createImage(new MemoryImageSource(width, height, 
                                                                   pixels, 0, width));
        
        
        return  new ImageIcon(image);
    }
    
    
    /**
     * Puts one icon (overlay) on top of the other (background).
     * The overlay's top left color (alpha channel removed)
     * is treated as the mask color that is not overlaid.
     * @param backGround icon as image that is base of drawn
     * @param overLay icon to that is drawn on top of background
     * @return newly created icon
     */
    public static  Icon overlayIcon(Icon backGround, 
            Icon overLay) {
        
        // The result takes the background's size; the overlay is grabbed at that same size from
        // its top left corner.
        int width= backGround.getIconWidth();
        int height= backGround.getIconHeight();
        int pixels[]= new int[width * height];
        
        Image image= ((ImageIcon)backGround).getImage();
        
        PixelGrabber pg= new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            // we got interrupted while
            // grabbing pixels from image to alter color
            // this is essential so return null
            Logger.logMessage(PIXEL_ERROR_PREFIX + e);
            return null;
        } 
        
        int pixels2[]= new int[width * height];        
        Image image2= ((ImageIcon)overLay).getImage();
        PixelGrabber pg2= new PixelGrabber(image2, 0, 0, width, height, pixels2, 0, width);
        try {
            pg2.grabPixels();
        } catch (InterruptedException e) {
            // we got interrupted while
            // grabbing pixels from image to alter color
            // this is essential so return null
            Logger.logMessage(PIXEL_ERROR_PREFIX + e);
            return null;
        } 
        
        // background color comes from upper left pixel
        // we ignore the alpha transparency factor
        int bkColor= (pixels2[0] & 0xFFFFFF);
        // Overlay pixels matching the top left color are skipped, so that color acts as
        // transparent; every other overlay pixel is written fully opaque.
        for (int i=0; i < width * height; i++) {
            int currentColor= pixels2[i] & 0xFFFFFF;
            // if not background color then paint
            if (currentColor != bkColor) {
                pixels[i]= currentColor  - 0x1000000;
            }
        } 
        
        JButton dummy= new JButton();
        
        image= dummy.createImage(new MemoryImageSource(width, height, 
                                                                   pixels, 0, width));
        
        
        return  new ImageIcon(image);
    }
    
    /**
     * Replace origin colors found in image.
     * @param iconName path to image
     * @param originColor1 color replaced by target color1 in image if found
     * @param targetColor1 new color to use
     * @param originColor2 second color replaced by target color2 in image if found
     * @param targetColor2 second new color to use
     * @return the new converted image
     */
    public static  Icon replaceColors(String iconName, 
            Color originColor1, 
            Color targetColor1,
            Color originColor2,
            Color targetColor2) {
        
        // Alpha is stripped from all four colors, so matching ignores transparency.
        int originColorInt1= originColor1.getRGB() & 0xFFFFFF;
        int newColorInt1= targetColor1.getRGB() & 0xFFFFFF;
        int originColorInt2= originColor2.getRGB() & 0xFFFFFF;
        int newColorInt2= targetColor2.getRGB() & 0xFFFFFF;        
        
        String imagePath= getIconPath(iconName);
        
        ImageIcon icon= new ImageIcon(ClassLoader.getSystemResource(imagePath));
        Image image= icon.getImage();
        
        // Same sizing rule as recolorIcon: the digits in the path give a square grab size.
        int width= IconUtils.parseIconSize(imagePath);
        int height=width;
        
        int pixels[]= new int[width * height];
        PixelGrabber pg= new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            // we got interrupted while
            // grabbing pixels from image to alter color
            // this is essential so return null
            Logger.logMessage(PIXEL_ERROR_PREFIX + e);
            return null;
        } 

        for (int i=0; i < width * height; i++) {
            int pixelColor=(pixels[i] & 0xFFFFFF);
            // ignore alpha transparency factor
            if (pixelColor==originColorInt1) {
                pixels[i]= newColorInt1  - 0x1000000;
            } else {
                // Only tested when the first color did not match, so if both origins are equal
                // only the first replacement applies.
                if (pixelColor==originColorInt2) {
                    pixels[i]= newColorInt2 - 0x1000000;
                } 
            }
        } 
        
        JButton dummy= new JButton();
        
        image= dummy.createImage(new MemoryImageSource(width, height, 
                                                                   pixels, 0, width));
        
        
        return  new ImageIcon(image);
    }
    
    
    
    
    
    
    /**
     * Determines if the file name string ends in an
     * image file type extension that is recognized
     * by Java. False if no extension.
     * @param fileName the name of the file
     * @return true if the file has an image extension
     */
    private static boolean hasImageExtension(String fileName) {
        
        // check if has an extension type at all
        boolean hasExtension= false;
        // Names without a dot return false at once; others must end in one of the listed suffixes,
        // in any case.
        if (fileName.indexOf('.') >= 0) {
            hasExtension= false;
        } else {
            return hasExtension;
        }
        
        fileName= fileName.toLowerCase(Locale.ENGLISH);
        // common image types accepted by java
        if (fileName.endsWith(".png")) {
            hasExtension= true;
        } else  if(fileName.endsWith(".gif")) {
            hasExtension= true;
        } else  if(fileName.endsWith(".jpeg")) {
            hasExtension= true;
        } else  if(fileName.endsWith(".jpg")) {
            hasExtension= true;
        } else  if(fileName.endsWith(".tiff")) {
            hasExtension= true;
        } else  if(fileName.endsWith(".tif")) {
            hasExtension= true;
        } 
        
        
        return hasExtension;
    }   
    
    
}
