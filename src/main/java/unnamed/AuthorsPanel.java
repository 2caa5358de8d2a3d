/*
 * Shows the authors of one reference element in a five-column table below an Add Author button,
 * and turns that element's author children into a one-line author list. The constructor builds the
 * components and lays them out. Only then does it create the AuthorTableModel and hand it to
 * configureTable, which replaces the placeholder model installed by initComponents and sizes the
 * columns. setReferenceElement later points the model at a new element and refreshes the table,
 * while getText reads the same element directly from the DOM rather than through the model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

// Handles display of authors panel
public class AuthorsPanel extends JPanel
{

    // Components of the authors panel
    private JButton addAuthorButton;
    private JScrollPane scrollPane;
    private JTable authorsTable;
    // Table model for authors
    private AuthorTableModel authorsModel = null;
    // Column indexes
    private static final int COLUMN_NAME = 0;
    /**
     * These are indexes into the table's column model. The model must have at least five columns,
     * or getColumn in configureTable throws.
     */
    private static final int COLUMN_INITIALS = 1;
    private static final int COLUMN_EXTRA = 2;
    private static final int COLUMN_AFFILIATION = 3;
    private static final int COLUMN_EMAIL = 4;


    // The current reference
    private Element referenceElement = null;
    MainWindow _frame = null;
    ObserverList controller = null;
    ReferencePanel owner = null;


    public AuthorsPanel()
    {
        // Passes no frame and no owner; neither field is read by the methods of this class.
        this( null, null );
    }


    public AuthorsPanel( MainWindow frm, ReferencePanel owner )
    {
        controller = new ObserverList();
        this.owner = owner;
        _frame = frm;
        initComponents();
        layoutComponents();
        authorsModel = new AuthorTableModel();
        // configureTable reads both authorsTable and authorsModel, so it must run after
        // initComponents and after the model is created.
        configureTable();

    }


    private void initComponents()
    {
        // instatiate all panel components
        scrollPane = ComponentFactory.getScrollPane();
        authorsTable = ComponentFactory.newGridTable();
        addAuthorButton =
                ComponentFactory.newButtonWithTip( "Add Author", "Click to add another reference author" );

        setBorder( ComponentFactory.newTitledBorderWithText( "Authors" ) );
        setAutoscrolls( true );

        scrollPane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        scrollPane.setOpaque( false );

        // This is a placeholder model only; configureTable swaps in authorsModel once the
        // constructor has created it.
        authorsTable.setModel( ComponentFactory.newTableModel() );
        authorsTable.setAutoscrolls( false );
        authorsTable.setToolTipText( "Authors of this reference" );
        scrollPane.setViewportView( authorsTable );

        // set action listeners
        addAuthorButton.addActionListener(

                new ForwardingActionListener7( this ) );

    }


    /**
     *  Lays out the Add Author button and the authors table
     */
    private void layoutComponents()
    {
        // Two columns and two rows: the button sits alone in the first row and 'wrap' ends that
        // row. The scroll pane then spans both columns of the growing second row, so the table
        // takes the remaining space.
        setLayout(ComponentFactory.newMigLayout("","[][grow,fill]", "[][grow,fill]"));
        add(addAuthorButton, "wrap");

        add(scrollPane, "span 2, grow 100,wrap");
    }


    /**
     *  Registers an acceptor with the observer list
     *
     *@param  acc  The new event acceptor
     */
    public void addReference( Acceptor acc )
    {
        controller.addObserver( acc );
    }


    /**
     *  Sets the referenceElement attribute of the AuthorsPanel object
     *
     *@param  elem  The new referenceElement value
     */
    public void setReferenceElement( Element elem )
    {
        this.referenceElement = elem;
        // The model gets the new root before the change event fires, so listeners redraw from the
        // new element. A null element is passed through as is, and getText then returns an empty
        // string.
        authorsModel.setRoot( referenceElement );
        authorsModel.fireTableDataChanged();
    }


    /**
     *  Set table properties for Authors panel
     */
    private void configureTable()
    {
        authorsTable.setModel( authorsModel );

        // Column dragging is turned off, so a column's on-screen position stays the same as its
        // model index.
        authorsTable.getTableHeader().setReorderingAllowed( false );

        // Initials, extra and name get capped widths via setMaxWidth. Affiliation and email only
        // get preferred widths, so they absorb any extra width when the table is resized.
        TableColumn col = authorsTable.getColumnModel().getColumn( COLUMN_INITIALS );

        col.setPreferredWidth( 50 );

        col.setMaxWidth( 60 );

        col = authorsTable.getColumnModel().getColumn( COLUMN_EXTRA );

        col.setPreferredWidth( 50 );

        col.setMaxWidth( 60 );

        col = authorsTable.getColumnModel().getColumn( COLUMN_NAME );

        col.setPreferredWidth( 80 );

        col.setMaxWidth( 90 );

        authorsTable.getColumnModel().getColumn( COLUMN_AFFILIATION ).setPreferredWidth( 240 );

        authorsTable.getColumnModel().getColumn( COLUMN_EMAIL ).setPreferredWidth( 200 );

        authorsTable.setRowHeight( CommonUtils.getRowHeight() );

        // One listener watches both the row selection model and the column selection model, so it
        // hears about changes to either.
        TableSelectionListener tableListener = new TableSelectionListener( this, authorsTable, authorsModel );

        authorsTable.getSelectionModel().addListSelectionListener( tableListener );

        authorsTable.getColumnModel().getSelectionModel().addListSelectionListener( tableListener );

    }


    final void onAddAuthor( ActionEvent evt )
    {
        authorsModel.addAuthor();
    }
    
    public String getText()
    {
        if ( referenceElement == null )
        {
            return "";
        }

        StringBuilder result = new StringBuilder();

        // getElementsByTagName matches author elements at any depth beneath the reference, not
        // just direct children, in document order.
        NodeList authors = referenceElement.getElementsByTagName( "author" );
        List<Element> authorList = new ArrayList<Element>();

        for ( int j = 0; j < authors.getLength(); j++ )
        {
            Element author = (Element) authors.item( j );
            String name = XmlUtils.getText( author, "name" );
            name = this.capitalizeName( name );

            String initials = XmlUtils.getText( author, "initials" );
            initials = this.normalizeInitials( initials );

            // An author is kept when its capitalized name or its initials are non-empty. An author
            // with both blank is skipped and does not count toward the six shown.
            if ( name.length() > 0 ||
                 initials.length() > 0 )
            {
                authorList.add( author );
            }
        }

        // At most six authors are written. When more remain, the sixth is followed by ' et al.'
        // instead of ' &'.
        int authorsToDisplay=6;
        int stopIndex = authorsToDisplay;
        
        int __j = 0;
        
        while ( __j < authorList.size() && __j < stopIndex )
        {
            Element author = (Element) authorList.get( __j );

            // The name and initials are read and normalized again here rather than kept from the
            // first pass.
            String name = XmlUtils.getText( author, "name" );
            name = capitalizeName( name );

            String initials = XmlUtils.getText( author, "initials" );
            initials = normalizeInitials( initials );

            result.append( name );

            if ( initials.length() > 0 )
            {
                result.append( ", " );
                result.append( initials );
            }

            // With three kept authors smith/J, doe/no initials and roe/K, the output is 'Smith, J
            // & Doe & Roe, K ', and every entry, the last included, ends in a space. With seven
            // authors, index 5 has 5 + 1 == stopIndex, so the text ends '... et al. ' and the
            // seventh is never written.
            if ( __j + 1 < authorList.size() )
            {
                if ( __j + 1 < stopIndex )
                {
                    result.append( " &" );
                }
                else if ( __j + 1 == stopIndex )
                {
                    result.append( " et al." );
                }
            }

            result.append( ' ' );
            __j = __j + 1;

        }

        return result.toString();

    }


    /**
     * Turns null into an empty string, trims surrounding whitespace and upper-cases only the first
     * character, leaving the rest as written: ' mcdonald ' becomes 'Mcdonald'. Locale.ENGLISH
     * keeps the result independent of the default locale.
     */
    private String capitalizeName( String name )
    {
        String value = name;

        if ( value == null )
        {
            value = "";
        }

        value = value.trim();

        if ( value.length() > 0 )
        {
            // Digits and punctuation also count as not upper case, but upper-casing them changes
            // nothing, so '3d' stays '3d'.
            if ( Character.isUpperCase( value.charAt( 0 ) ) == false )
            {
                String first = ( "" + value.charAt( 0 ) ).toUpperCase( Locale.ENGLISH );

                if ( value.length() > 1 )
                {
                    value = first + value.substring( 1 );
                }
                else
                {
                    value = first;
                }
            }
        }

        return value;
    }


    /**
     * Returns its argument unchanged, so initials appear exactly as stored.
     */
    private String normalizeInitials( String initials )
    {
        return initials;
    }


    /**
     *  Refreshes the table row height and look when the UI changes
     */
    public void updateUI()
    {
        // JPanel's constructor calls updateUI before this class's fields are assigned, so
        // authorsTable is still null on that first call; the check skips the table until it
        // exists.
        if ( authorsTable != null )
        {
            authorsTable.setRowHeight( CommonUtils.getRowHeight() );
            authorsTable.updateUI();
        }

        super.updateUI();
    }
    
    
    final boolean isValidRow( int x )
    {
        boolean result = true;
       
        // Accepts x from 0 up to and including getDataSize(). With three rows of data, 0 to 3
        // return true, while -1 and 4 return false.
        if ( x < 0 || x> authorsModel.getDataSize() )
        {
            result = false;
        }
        
        return result;
    }
}
