// Stand-in for AppCompat's MenuBuilder: the menu the callbacks are told about.
package menu;

public class OptionsMenu {
}
