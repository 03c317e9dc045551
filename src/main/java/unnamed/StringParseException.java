/*
 * Parse exception that keeps the offending input and an optional position and appends both to its
 * string form.
 */
package unnamed;

public final class StringParseException extends BaseParseException {
    private static final long serialVersionUID = 9134583443539323120L;
    
    public final String input;
    public final int position;
    
    public StringParseException(final String message, final String input) {
        super(message);
        // -1 marks an unknown position; toString then omits the position part.
        this.position= -1;
        this.input= input;
    }
    
    public StringParseException(final int position, final String message, final String input) {
        super(message);
        this.input= input;
        this.position= position;
    }
    
    /**
     * Builds on super.toString(): with input "abc" and position 2 it appends " in string ``abc''
     * at position 2"; with null input it adds nothing, and a negative position drops the position
     * part.
     */
    @Override
    public final String toString() {
        final String message= super.toString();
        if (this.input == null) {
            return message;
        }
        final StringBuilder sb= new StringBuilder();
        sb.append(message);
        sb.append(" in string ``");
        sb.append(this.input);
        sb.append("''");
        if (this.position < 0) {
            return sb.toString();
        }
        sb.append(" at position ");
        sb.append(this.position);
        return sb.toString();
    }
}
