package c.d.a.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the image loader's request options.
 */
public class i {

    public final Map<Object, Object> values = new HashMap<>();

    /**
     * The option's value, null when unset.
     */
    @SuppressWarnings("unchecked")
    public <T> T a(Object option) {
        return (T) values.get(option);
    }
}
