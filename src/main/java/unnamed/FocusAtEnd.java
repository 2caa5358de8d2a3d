/*
 * Focuses the first-name field of its AuthorNamePanel owner and puts the caret at the end of the
 * text, with nothing selected.
 */
package unnamed;

class FocusAtEnd implements Runnable
{
    final AuthorNamePanel owner;

    FocusAtEnd(AuthorNamePanel owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.firstNameField.requestFocus(true);
        int i = owner.firstNameField.getText().length();
        owner.firstNameField.setCaretPosition(i);
        owner.firstNameField.moveCaretPosition(i);
    } //FocusAtEnd.run

} //FocusAtEnd
