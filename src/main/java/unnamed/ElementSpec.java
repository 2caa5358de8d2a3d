/*
 * Pairs a text description with an integer width and height; the constructor takes the description
 * before the two sizes.
 */
package unnamed;

public class ElementSpec {
    int width;
    int height;
    String description;

    public ElementSpec(String description, int width, int height) {
        this.width = width;
        this.height = height;
        this.description = description;
    }

    String getDescription() {
        return description;
    }
    
    int getWidth() {
        return width;
    }
    
    int getHeight() {
        return height;
    }
}
