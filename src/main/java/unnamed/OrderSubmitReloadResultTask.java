package unnamed;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

final class OrderSubmitReloadResultTask
  implements Runnable
{
  private OrderSubmitReloadTask parent;
  private OrderPriceResponse result;

  OrderSubmitReloadResultTask(OrderSubmitReloadTask reloadTask, OrderPriceResponse response)
  {
    this.parent = reloadTask;
    this.result = response;
  }

  @Override
  public final void run()
  {
    // Unlike OrderSubmitResultTask, this adjusts the existing total instead of recomputing it from
    // unit price and quantity.
    if (this.result.status.success)
    {
      WeShopOrderSubmitView.setPriceResponse(this.parent.parent.view, this.result);
      // Freight is swapped in the total: remove the old, store the new (0 when no option has a
      // value, as OrderSubmitResultTask does), add it. Example: total 40.50 with freight 8 and new
      // freight 12 becomes 44.50.
      boolean hasFreight = (this.result.freight.count > 0) && (this.result.freight.option != null) && (this.result.freight.option.value != null) && (!this.result.freight.option.value.equals(""));
      WeShopOrderSubmitView.subtractFromTotal(this.parent.parent.view, WeShopOrderSubmitView.getFreight(this.parent.parent.view));
      WeShopOrderSubmitView.setFreight(this.parent.parent.view, hasFreight ? Double.parseDouble(this.result.freight.option.value) : 0.0D);
      WeShopOrderSubmitView.addToTotal(this.parent.parent.view, WeShopOrderSubmitView.getFreight(this.parent.parent.view));
      // The discount is swapped the same way; with no usable coupon value it is 0.
      boolean hasCoupon = (this.result.coupon != null) && (this.result.coupon.option != null) && (this.result.coupon.option.value != null) && (!this.result.coupon.option.value.equals(""));
      WeShopOrderSubmitView.addToTotal(this.parent.parent.view, WeShopOrderSubmitView.getDiscount(this.parent.parent.view));
      WeShopOrderSubmitView.setDiscount(this.parent.parent.view, hasCoupon ? Double.parseDouble(this.result.coupon.option.value) : 0.0D);
      WeShopOrderSubmitView.subtractFromTotal(this.parent.parent.view, WeShopOrderSubmitView.getDiscount(this.parent.parent.view));
      WeShopOrderSubmitView.getTotalPriceText(this.parent.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.parent.parent.view)+String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.parent.parent.view)));
    }
    else
    {
      WeShopOrderSubmitView.showMessage(this.parent.parent.view, WeShopOrderSubmitView.getHostActivity(this.parent.parent.view), this.result.status.message);
    }
  }
}
