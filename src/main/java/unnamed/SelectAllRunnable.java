package unnamed;

/**
     * Grabs focus for the last name field and moves
     * the caret to the end of its text.
     */
    class SelectAllRunnable implements Runnable {
        final AuthorNamePanel parent;

        SelectAllRunnable(AuthorNamePanel parentIn) {
            parent= parentIn;
        }
        public void run() {
            parent.lastNameField.requestFocus(true);
            int end=parent.lastNameField.getText().length();
            
            // Caret and mark both go to the end, so nothing is selected and the cursor sits after
            // the last character.
            parent.lastNameField.setCaretPosition(end);
            parent.lastNameField.moveCaretPosition(end);
            
        }
    }
