// Stand-in for JDAddressSelector's City model: one entry of the address selector, with its id and name.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
