/*
 * Lists every generator class reported by BCIGeneratorALL as a selectable grid row and runs the
 * chosen generators for one entity. The constructor fills the grid. prepare must run before
 * onGenerate, because it supplies the metadata, ids and output directory that are passed on
 * unchanged, along with an optional cancel listener. onGenerate collects the selected rows,
 * reports an error when none are selected, and otherwise calls generateAllForEntity. It then shows
 * either success or the thrown exception with its stack trace in the status bar.
 */
package org.daltenia.dataapp.view.beancreation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

import org.daltenia.dataapp.logic.beancreation.BCIGeneratorALL;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.elements.impl.FIXGRIDItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.ValueManager;

@CCGenClass(expressionBase = "#{d.BCIGenerattionStarter}")
public class BCIGenerattionStarter extends PageBeanComponent implements Serializable {

    //<editor-fold defaultstate="collapsed" desc="generated code: getRootExpressionUsedInPage">		
    public String getRootExpressionUsedInPage() {
        return "#{d.BCIGenerattionStarter}";
    }
        //</editor-fold>

    FIXGRIDListBinding<GridItem> m_grid = new FIXGRIDListBinding<>();

    /**
     * Metadata handed to the generators; it stays null until prepare is called.
     */
    BCIMetaData m_metaData;

    String m_metaDataId;

    String m_entityId;

    String m_outputDir;

    /**
     * The grid is filled here, once, before prepare has supplied any data.
     */
    public BCIGenerattionStarter() {
        fillGrid();
    }

    /**
     * Stores the values later passed to generateAllForEntity; the listener may be null, in which
     * case onCancel does nothing.
     */
    public void prepare(BCIMetaData metaData, String metaDataId, String entityId, String outputDir, IListener listener) {
        m_metaData = metaData;
        m_metaDataId = metaDataId;
        m_entityId = entityId;
        m_outputDir = outputDir;

        m_listener = listener;
    }

    /**
     * Callback for the cancel action; it extends Serializable so it can be held by this
     * serializable page bean.
     */
    public interface IListener extends Serializable {
        public void reactOnCancel();

    }

    private IListener m_listener;

    public FIXGRIDListBinding<GridItem> getGrid() {
        return m_grid;
    }

    public class GridItem extends FIXGRIDItem implements Serializable {

        /**
         * Generator class of this row; onGenerate reads it directly to build the selection.
         */
        Class i_generatorClass;

        public GridItem(Class generatorClass) {
            i_generatorClass = generatorClass;
        }

        public String getName() {
            return BCIGeneratorALL.getTextForGeneratorClass(i_generatorClass);
        }

        public void onRowSelect() {

        }

        public void onRowExecute() {

        }

    }

    /**
     * Selects every row by calling selectItem on each item in turn.
     */
    public void onSelectAll(ActionEvent event) {
        for (GridItem gi : m_grid.getItems()) {
            m_grid.selectItem(gi);
        }
    }

    public void onCancel(ActionEvent event) {
        if (m_listener != null) {
            m_listener.reactOnCancel();
        }
    }

    public void onGenerate(ActionEvent event) {
        List<Class> selectedClasses = new ArrayList<>();
        for (GridItem gi : m_grid.getItems()) {
            // Only rows flagged as selected are collected, and they keep their grid order.
            if (gi.getSelected() == true) {
                selectedClasses.add(gi.i_generatorClass);
            }
        }
        // With nothing selected, the method stops before the generator is called.
        if (selectedClasses.size() == 0) {
            Statusbar.outputError("Please select at least one generator class.");
            return;
        }
        Class[] selectedClassesArray = selectedClasses.toArray(new Class[selectedClasses.size()]);
        try {
            BCIGeneratorALL.instance().generateAllForEntity(selectedClassesArray, m_metaData, m_metaDataId, m_entityId, m_outputDir);
            Statusbar.outputSuccess("Generation was executed.");
        } catch (Throwable t) {
            Statusbar.outputAlert(t.toString(), ValueManager.getStackstraceString(t));
        }
    }

    /**
     * Adds one row per generator class, in the order getGeneratorClasses returns them.
     */
    private void fillGrid() {
        for (Class generatorClass : BCIGeneratorALL.getGeneratorClasses()) {
            m_grid.getItems().add(new GridItem(generatorClass));
        }
    }

}

// __LLM__Cma8OjAxMTozODFjNzg4Yy1iMDdmLTExZjAtODY1OS1iMTJkYzBhZTk3OTQ6OjAxMTpkNDc1ZmYzMi1jMmZmLTExZjAtYWEzMi05NjBiYzdiNDM5YzA=
