// Stand-in for MaterialDrawer's ImageHolder.
package com.mikepenz.materialdrawer.holder;

public class ImageHolder extends com.mikepenz.materialize.holder.ImageHolder {
    public ImageHolder(int iconRes) {
        super(iconRes);
    }
}
