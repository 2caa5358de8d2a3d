package unnamed;

import org.w3c.dom.Element;

/**
 * Implemented by objects that must be handed the project's root DOM element.
 */
interface RootAware
{

    /**
     * Use this DOM Element as the root of the project.
     */
    public void setRoot( Element element );

}
