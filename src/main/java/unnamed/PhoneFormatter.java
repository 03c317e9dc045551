package unnamed;

public abstract class PhoneFormatter {
    /**
     * Keeps the digits (full-width ones as ASCII digits) and a leading +, and drops every
     * separator: "+81 (90) 1234-5678" becomes "+819012345678". A null number stays null.
     */
    public static String normalize(final String phone) {
        if (phone == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            final char c = phone.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(Character.forDigit(Character.digit(c, 10), 10));
            } else if (c == '+' && sb.length() == 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
