// Stand-in for Icepick (frankiesardo:icepick; the real library isn't served here): type of the custom field bundlers the injectors list.
package icepick;

public interface Bundler<T> {
}
