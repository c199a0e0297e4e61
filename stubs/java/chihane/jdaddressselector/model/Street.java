// Stand-in for JDAddressSelector's Street model: a street of the chosen address (the app's address source has none).
package chihane.jdaddressselector.model;

public class Street {
    public String name;
}
