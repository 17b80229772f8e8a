/*
 * Holds one typed attribute value read from XML, and applies stored attributes to a view by
 * calling its methods through reflection. parseAttributes reads the styled attributes of the
 * parser's current element into a map keyed by name. applyAttributes then finds, for each entry, a
 * public method named set plus the name, or the bare name when prefixed, with a parameter type
 * chosen by type, and invokes it. Only the value field matching type is meaningful in an instance.
 */
package view.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import state.TableState;

public class ViewAttribute {
    /**
     * Raw code, 1 to 8 when built by parseAttributes, which assignValue and applyAttributes read
     * only through TableState.ordinal, so all three places must agree.
     */
    public int type;
    public String name;
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean boolValue;
    public int colorValue;
    /**
     * When true, name is used as the full method name instead of being prefixed with set.
     */
    public boolean prefixed = false;
    
    public ViewAttribute(String name, int type, Object value, boolean prefixed) {
        this.name = name;
        this.type = type;
        this.prefixed = prefixed;
        // type is assigned first because assignValue reads it to pick which field receives value.
        assignValue(value);
    }   
    
    /**
     * Reads a custom attribute from the current XML element and stores it in the given map.
     * @param context context used to resolve the attributes
     * @param xmlParser parser positioned at the element
     * @param dst map receiving the attribute, keyed by its name
     */
    public static void parseAttributes(Context context, XmlPullParser xmlParser, HashMap<String, ViewAttribute> dst) {
        // The index values tested below are positions in Styleable.customAttribute, not resource
        // ids.
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(xmlParser), Styleable.customAttribute);
        String name = null;
        Object value = null;
        int type = 0;
        boolean prefixed = false;
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = array.getIndex(i);
            if (index == 0) {
                name = array.getString(index);
                if (name != null && name.length() > 0) {
                    // Capitalizes the first letter so that set can be prepended; for example,
                    // textSize becomes TextSize and later setTextSize.
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = array.getString(index);
                prefixed = true;
            } else if (index == 1) {
                value = array.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                value = array.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                value = array.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                // getDimension already returns pixels, and applyDimension with DIP multiplies by
                // density again, so 10 read at density 2 stores 20.
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        array.getDimension(index, 0),
                        context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                value = array.getDimension(index, 0);
                type = 7;
            } else if (index == 5) {
                value = array.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = array.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                value = array.getString(index);
                type = 5;
            } else if (index == 8) {
                int resId = array.getResourceId(index, -1);

                if (resId == -1) {
                    // A value that is not a resource reference falls back to a plain integer,
                    // which is still -1 if unset.
                    resId = array.getInt(index, -1);
                }

                value = resId;
                type = 8;
            }
        }

        // At most one attribute per element is stored. The loop overwrites value and type, so the
        // last value index read wins. A null name or string value stores nothing, and an existing
        // entry with the same name is replaced.
        if (name != null && value != null) {
            dst.put(name, new ViewAttribute(name, type, value, prefixed));
        }

        // The TypedArray must not be used after recycle.
        array.recycle();
    }

	public static void applyAttributes(View view, HashMap<String, ViewAttribute> attributesMap) {
		Class<? extends View> viewClass = view.getClass();

		// Each entry is looked up and invoked separately, and a reflection failure is printed
		// before the loop moves to the next attribute.
		for (String name : attributesMap.keySet()) {
			ViewAttribute attribute = attributesMap.get(name);
			// Prefixed names are already method names; others name a property with a setter
			String methodName = attribute.prefixed ? name : "set" + name;
			try {
				switch (TableState.ordinal(attribute.type)) {
					case 0:
						// getMethod finds only public methods, inherited ones included, whose
						// parameter type matches exactly, so a setter taking Integer or long is
						// not found.
						Method method = viewClass.getMethod(methodName, int.class);
						method.invoke(view, attribute.intValue);
						break;
					case 1:
						Method maxHeight = viewClass.getMethod(methodName, float.class);
						maxHeight.invoke(view, attribute.floatValue);
						break;
					case 2:
						Method setColor = viewClass.getMethod(methodName, int.class);
						setColor.invoke(view, attribute.colorValue);
						break;
					case 3:
						Method m = viewClass.getMethod(methodName, Drawable.class);
						// The color is wrapped in a new ColorDrawable for setters that take a
						// Drawable, such as a background.
						ColorDrawable d = new ColorDrawable();
						d.setColor(attribute.colorValue);
						m.invoke(view, d);
						break;
					case 4:
						Method setText = viewClass.getMethod(methodName, CharSequence.class);
						setText.invoke(view, attribute.stringValue);
						break;
					case 5:
						Method setChecked = viewClass.getMethod(methodName, boolean.class);
						setChecked.invoke(view, attribute.boolValue);
						break;
					case 6:
						method = viewClass.getMethod(methodName, float.class);
						method.invoke(view, attribute.floatValue);
						break;
					case 7:
						method = viewClass.getMethod(methodName, int.class);
						method.invoke(view, attribute.intValue);
						break;
				}				
			} catch (NoSuchMethodException e) {
				// Method does not exist on the view class
				e.printStackTrace();

			} catch (IllegalAccessException e) {
				// Method is not public
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				// Method threw an exception
				e.printStackTrace();
			}
		}
	}

	public void assignValue(Object value) {
		switch (TableState.ordinal(type)) {
			case 0: // INT
			case 7: // REFERENCE
				// These are unboxing casts: a null value throws NullPointerException and a boxed
				// value of another type throws ClassCastException; parseAttributes sets each type
				// together with its value.
				intValue = (int) value;
				break;
			case 1: // FLOAT_TYPE
				floatValue = (float) value;
				break;
			case 2: // COLOR_TYPE
			case 3: // COLOR_DRAWABLE_TYPE
				colorValue = (int) value;
				break;
			case 4: // STRING_TYPE
				stringValue = (String)value;
				break;
			case 5: // BOOLEAN_TYPE
				boolValue = (boolean)value;
				break;
			case 6: // DIMENSION
				floatValue = (float)value;
				break;
		}
	}	
	
	/**
	 * Copies name and type but not prefixed, which stays false, and stores the new value in the
	 * field chosen by type.
	 */
	public ViewAttribute(ViewAttribute source, Object value) {
		this.name = source.name;
		this.type = source.type;
		assignValue(value);
	}
		
}
