// Stand-in for the persistence layer's free-text search over the text columns of an entity (real work).
package org.daltenia.ccee.db.textquery;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.dofw.DOFWSql;

/**
 * Every word of the text (split at blanks) must occur, case-insensitively, in at least one
 * String property of the entity. A null or blank text gives all rows. Rows are sorted by key.
 */
public class DOFWTextQuery {

    static DOFWTextQuery s_instance = new DOFWTextQuery();

    public static DOFWTextQuery instance() {
        return s_instance;
    }

    public <T> List<T> queryByText(Class<T> c, String text) {
        return DOFWSql.query(c, createQuery(c, text), createSort(c));
    }

    public <T> List<T> queryTopByText(Class<T> c, String text, int top) {
        return DOFWSql.queryTop(c, top, createQuery(c, text), createSort(c));
    }

    protected Object[] createQuery(Class<?> c, String text) {
        List<Object> result = new ArrayList<Object>();
        if (text == null || text.trim().isEmpty())
            return null;
        List<String> textProperties = new ArrayList<String>();
        for (DOFWProperty p : DOFWRepository.getProperties(c))
            if (p.getType() == String.class)
                textProperties.add(p.getName());
        if (textProperties.isEmpty())
            throw new Error("Entity has no text properties: " + c.getName());
        for (String word : text.trim().split("\\s+")) {
            if (!result.isEmpty())
                result.add("AND");
            result.add("(");
            String pattern = "%" + word.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
            for (int i = 0; i < textProperties.size(); i++) {
                if (i > 0)
                    result.add("OR");
                result.add(textProperties.get(i));
                result.add("ILIKE");
                result.add(pattern);
            }
            result.add(")");
        }
        return result.toArray();
    }

    protected Object[] createSort(Class<?> c) {
        List<Object> result = new ArrayList<Object>();
        for (DOFWProperty p : DOFWRepository.getKeyProperties(c))
            result.add(p.getName());
        return result.toArray();
    }
}
