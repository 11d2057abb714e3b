/*
 * Takes the result of the screen ReceiverAddressLoadTask starts with request code 60234. For
 * result code 10000 it fills the add-address form from the preCity list: entry 0 sets the province
 * name and id, entry 1 the city, and entry 2 the district. A shorter list fills only the levels it
 * contains and leaves the later fields as they were.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressCityListener
  implements ActivityResultCallback
{
  private WeShopReceiverAddressAddView view;

  public ReceiverAddressCityListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && (resultCode == 10000)) 
    {
      // The list is stored on the view before the checks, so a null or empty result still replaces
      // any earlier selection.
      WeShopReceiverAddressAddView.setSelectedCities(this.view, data.getParcelableArrayListExtra("preCity"));
      if ((WeShopReceiverAddressAddView.getSelectedCities(this.view) != null) && (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0))
      {
        WeShopReceiverAddressAddView.getProvinceText(this.view).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).name);
        WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).id;
        // For example, a two-item list sets province and city and leaves the district text and id
        // unchanged.
        if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1)
        {
          WeShopReceiverAddressAddView.getCityText(this.view).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).name);
          WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).id;
          if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2)
          {
            WeShopReceiverAddressAddView.getDistrictText(this.view).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).name);
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).id;
          }
        }
      }
    }
  }
}
