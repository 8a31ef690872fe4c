// Stand-in for Calligraphy's context wrapper: its LayoutInflater (and the clones activities make of
// it) creates views as usual and gives each TextView the font named by its font attribute, else the
// configured default font, from assets.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalligraphyContextWrapper extends ContextWrapper implements LayoutInflater.Factory2 {

    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};
    private static final Map<String, Typeface> FONTS = new HashMap<>();
    private LayoutInflater inflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return super.getSystemService(name);
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            // Calligraphy instead wraps factories set later, so an activity's own factory still
            // creates views; here this factory is installed first.
            inflater.setFactory2(this);
        }
        return inflater;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // <fragment> stays with the activity's own factory.
        if ("fragment".equals(name)) {
            return null;
        }
        View view = null;
        for (String prefix : name.indexOf('.') < 0 ? PREFIXES : new String[]{null}) {
            try {
                view = inflater.createView(context, name, prefix, attrs);
                break;
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        if (view instanceof TextView && CalligraphyConfig.instance != null) {
            String path = CalligraphyConfig.instance.fontPath;
            if (CalligraphyConfig.instance.fontAttrId != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{CalligraphyConfig.instance.fontAttrId});
                if (a.getString(0) != null) {
                    path = a.getString(0);
                }
                a.recycle();
            }
            if (path != null) {
                ((TextView) view).setTypeface(font(context, path));
            }
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private static synchronized Typeface font(Context context, String path) {
        Typeface font = FONTS.get(path);
        if (font == null) {
            // A missing asset makes createFromAsset throw here; Calligraphy catches that, logs it
            // and leaves the font unchanged.
            font = Typeface.createFromAsset(context.getAssets(), path);
            FONTS.put(path, font);
        }
        return font;
    }
}
