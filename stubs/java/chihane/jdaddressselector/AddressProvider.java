// Stand-in for JDAddressSelector's AddressProvider: where the selector gets the entries of each level.
package chihane.jdaddressselector;

import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

public interface AddressProvider {

    List<Province> provideProvinces();

    List<City> provideCitiesWith(int provinceId);

    List<County> provideCountiesWith(int cityId);
}
