/*
 * Registers the entity bean grid under #{d.MetaDataEntityBeanGrid} and replaces its row type.
 * createGridItem wraps each bean adapter in MyGridItem, whose getBackgroundColor picks a
 * StyleManager style value from the entity's transient flag.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityBeanGrid_GENERATED;
import org.daltenia.dataapp.view.app.adapters.BeanInstanceAdapter;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.util.StyleManager;

@CCGenClass (expressionBase="#{d.MetaDataEntityBeanGrid}")
public class MetaDataEntityBeanGrid extends MetaDataEntityBeanGrid_GENERATED
{
    // Because it is a non-static inner class, each instance is bound to the enclosing grid that
    // creates it.
    public class MyGridItem extends EditorBeanGridFrameListEditor<DOMetaDataEntity>.GridItem
    {

        public MyGridItem(BeanInstanceAdapter<DOMetaDataEntity> beanAdapter)
        {
            super(beanAdapter);
        }

        /**
         * Background color: one style value for persistent entities, another for the transient ones
         */
        public String getBackgroundColor()
        {
            // Boolean.TRUE.equals treats null like false, so TRUE selects the transient style key,
            // while FALSE or null selects the persistent one.
            if (!Boolean.TRUE.equals(getBean().getIsTransient()))
                return StyleManager.getStyleValue("@ccdataapp_gridrowbackground_persistent@");

            return StyleManager.getStyleValue("@ccdataapp_gridrowbackground_transient@");
        }

    }
    
    //<== IFS TOFGRIDITEM:grid
    @Override
    protected EditorBeanGridFrameListEditor<DOMetaDataEntity>.GridItem createGridItem(BeanInstanceAdapter<DOMetaDataEntity> beanInstanceAdapter)
    {
        // Returning the subclass here gives each grid item built through this method the
        // background colour.
        return new MyGridItem(beanInstanceAdapter);
    }
    //<== IFE TOFGRIDITEM:grid

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
