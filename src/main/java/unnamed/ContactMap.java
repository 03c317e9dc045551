/*
 * Stores a contact as map entries: name, the PhoneFormatter-normalized phone under phone_num, and
 * id under _id; getPhoneNumber casts phone_num back.
 */
package unnamed;

import java.util.HashMap;

public final class ContactMap extends HashMap<String, Object> {
    private static final long serialVersionUID = 1;

    public ContactMap() {
    }

    public ContactMap(int id, String phone, String name) {
        put("name", name);
        put("phone_num", PhoneFormatter.normalize(phone));
        put("_id", id);
    }

    public final String getPhoneNumber() {
        return (String) get("phone_num");
    }
}
