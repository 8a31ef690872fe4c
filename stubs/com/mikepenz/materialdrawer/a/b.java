// Stand-in for MaterialDrawer's ColorHolder.
package com.mikepenz.materialdrawer.a;

public class b extends com.mikepenz.materialize.b.a {
}
