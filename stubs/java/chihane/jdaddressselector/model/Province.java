// Stand-in for JDAddressSelector's Province model: one entry of the address selector, with its id and name.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
