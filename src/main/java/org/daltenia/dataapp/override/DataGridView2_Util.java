/*
 * Adjusts the grid's proposed display format for a property using validation metadata, key flags
 * and repository valid values. The base proposal is taken first and then its format mask and
 * alignment are rewritten in place.
 */
package org.daltenia.dataapp.override;

import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.ccaddons.pbc.datagridview2.Util;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.meta.DataAppValidationInfo;
import org.daltenia.util.valuemgmt.ValueManager;

public class DataGridView2_Util extends Util {

    @Override
    public PropertyFormatData proposePropertyFormatData(Class clazz, String propertyName) {
        PropertyFormatData pfd = super.proposePropertyFormatData(clazz, propertyName);
        updatePropertyFormatDataByValidationInfo(pfd, clazz, propertyName);
        return pfd;
    }

    @SuppressWarnings({ "rawtypes" })
    private void updatePropertyFormatDataByValidationInfo(PropertyFormatData pfd, Class clazz, String propertyName) {
        // A null class or null proposal leaves the base result untouched.
        if (clazz == null)
            return;
        if (pfd == null)
            return;
        DataAppValidationInfo vi = DataAppRepository.getValidationInfo(clazz, propertyName);
        // For a numeric format, the mask becomes dec followed by the validation scale; for
        // example, a scale of 2 gives dec2.
        if (vi != null && ValueManager.checkIfFormatIsNumeric(pfd.getFormat())) {
            pfd.setFormatmask("dec" + vi.getNumericScale());
        }

        // Runs after the scale step, so for whole-number columns that are numeric ids, auto
        // counts, keys or have repository valid values, the plain #### mask replaces any dec mask
        // and the alignment is cleared.
        if (ValueManager.checkIfFormatIsNumericNoDecimals(pfd.getFormat())) {
            if (vi != null && Boolean.TRUE.equals(vi.isNumericId())) {
                pfd.setFormatmask("####");
                pfd.setAlign(null);

            }
            if (vi != null && Boolean.TRUE.equals(vi.getAutoCount())) {
                pfd.setFormatmask("####");
                pfd.setAlign(null);
            }
            // Any failing lookup, including a null DOFWProperty reaching isKey, is swallowed, and
            // the mask keeps whatever the earlier steps set.
            try {
                DOFWProperty dp = DOFWRepository.getProperty(clazz, propertyName);
                if (dp.isKey()) {
                    pfd.setFormatmask("####");
                    pfd.setAlign(null);
                }
                DataAppValidValuesByDataGridViewDOFW davv = DataAppRepository.getValidValuesByDataGridDOFW(clazz, propertyName);
                if (davv != null) {
                    pfd.setFormatmask("####");
                    pfd.setAlign(null);
                }
            } catch (Throwable e) {

            }
        }
    }

}
