// Stand-in for MaterialDrawer's ColorHolder.
package com.mikepenz.materialdrawer.holder;

public class ColorHolder extends com.mikepenz.materialize.holder.ColorHolder {
}
