// Stand-in for the ads SDK's OnInitializationCompleteListener.
package base;

public interface Listener {
}
