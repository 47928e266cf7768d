/*
 * Walks every public field of ResourceIds and asserts that its value equals the R.id field of the
 * same name, using the field name as the failure message.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import br.com.brisarix.tim.saude.R;

/** The ids the code holds as numbers are the ones aapt gives the views (pinned in res/values/public.xml). */
public class ResourceIdsTest {

    @Test
    public void pinnedIdsEqualTheGeneratedOnes() throws Exception {
        for (Field field : ResourceIds.class.getFields()) {
            // A name with no matching R.id field makes getField throw, so the test errors instead
            // of passing.
            assertEquals(field.getName(), field.getInt(null), R.id.class.getField(field.getName()).getInt(null));
        }
    }
}
