// Stand-in for Icepick (frankiesardo:icepick; the real library isn't served here): marks a field whose value survives recreation.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
