// Stand-in for JDAddressSelector's County model: one entry of the address selector, with its id and name.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;

    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
