/*
 * Holds an ordered list of named tournament types, with a default entry that addType keeps last,
 * and looks up a type's value by its name. After each real change, addType passes the whole list
 * to listeners through fire.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  Keeps the list of tournament types and notifies listeners
 *  whenever a new type is added
 */
public class TournamentTypeModel extends EventDispatcher {

    public static final String TYPE_NAME_0 =
        FilterMessages.lookup("TournamentTypeModel.0");
    public static final String TYPE_NAME_1 =
        FilterMessages.lookup("TournamentTypeModel.1");
    public static final String TYPE_NAME_2 =
        FilterMessages.lookup("TournamentTypeModel.2");
    public static final String TYPE_NAME_3 =
        FilterMessages.lookup("TournamentTypeModel.3");

    public TournamentTypeModel() {
        super();
        types = new ArrayList();
        types.add(defaultType);
    }

    /**
     * A name already present, including the default's, ends the call with no change and no event;
     * otherwise [A, default] plus B becomes [A, B, default].
     */
    public void addType(NamedValue2 t) {
        for (Iterator iter = types.iterator(); iter.hasNext();) {
            NamedValue2 tt =
                (NamedValue2) iter.next();
            if (tt.getName().equals(t.getName())) {
                return;
            }
        }
        // keep the default type at the end of the list
        types.remove(defaultType);
        types.add(t);
        types.add(defaultType);
        fire(new ResultList(types));
    }

    public Integer getTypeValue(String str) {
        for (int i=0; i<types.size(); i++) {
            NamedValue2 nv =
                (NamedValue2) types.get(i);
            if (nv.getName().equals(str)) {
                return new Integer(nv.getValue());
            }
        }
        // Null means no type has that name; the default type, named TYPE_NAME_2, answers -1.
        return null;
    }

    private NamedValue2 defaultType 
        = new NamedValue2(TYPE_NAME_2, -1);
    
    public List types;
}
