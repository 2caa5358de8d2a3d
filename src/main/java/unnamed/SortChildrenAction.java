package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Sort the children if the children are based on sort index, such as chapters,
 * scenes, characters, etc. Publish events so all listeners know that the
 * elements were re-sorted.
 * 
 */
class SortChildrenAction extends AbstractAction
{
    private Element container = null;
    private Comparator comparator = null;

    /**
     * Setup this Action using the Comparator to determine sort order. The
     * Element must be a container of children, such as chapters for the Story.
     */
    public SortChildrenAction( Comparator comparator, Element container )
    {
        assert ( container != null );
        assert ( comparator != null );

        this.container = container;
        this.comparator = comparator;
    }

    /**
     * Sorted children are removed, then appended in order, so they end up after any other child
     * nodes. Nothing is published for an empty list.
     */
    public void actionPerformed( ActionEvent actionEvent )
    {
        List children = getChildrenToSort( container );

        if ( !children.isEmpty() )
        {
            // Collections.sort is stable, so equal keys keep document order.
            Collections.sort( children, comparator );

            for ( Element child : (List<Element>) children )
            {
                container.removeChild( child );
            }

            for ( Element child : (List<Element>) children )
            {
                container.appendChild( child );
            }

            if ( !children.isEmpty() )
            {
                EventBus.publish( new ElementItem( ( Element ) children.get( 0 ) ) );
            }

            EventBus.publish( new NumberingChangedEvent() );
        }
    }

    /**
     * Get the children of the specified Element by matching using the element
     * name.
     */
    List getChildrenToSort( Element child )
    {
        List children = new ArrayList();
        return XmlUtils.getChildren( child, getChildTypeName() );
    }

    /**
     * Maps the container kind to its child element name; a chapter holds scenes. Returns null when
     * no kind matches.
     */
    private String getChildTypeName()
    {
        String type = null;

        if ( ElementTypes.isChapters( container ) )
        {
            type = "chapter";
        }
        else if ( ElementTypes.isChapter( container ) )
        {
            type = "scene";
        }
        else if ( ElementTypes.isCharacters( container ) )
        {
            type = "character";
        }
        else if ( ElementTypes.isEvents( container ) )
        {
            type = "event";
        }
        else if ( ElementTypes.isLocations( container ) )
        {
            type = "location";
        }
        else if ( ElementTypes.isNotes( container ) )
        {
            type = "note";
        }
        else if ( ElementTypes.isIdeas( container ) )
        {
            type = "idea";
        }
        else if ( ElementTypes.isReferences( container ) )
        {
            type = "reference";
        }
        else if ( ElementTypes.isSubmissions( container ) )
        {
            type = "submission";
        }
        return type;
    }
}
