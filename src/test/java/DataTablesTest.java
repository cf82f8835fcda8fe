/*
 * Reads the DataTables constants unqualified through the implemented interface and checks eight
 * stateTable rows, each led by its index, and fifty sizeTable entries ending -99, -1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public final class DataTablesTest implements DataTables {
    @Test
    public void tablesReadUnqualifiedHoldWhatTheirCommentsState() {
        assertEquals(8, stateTable.length);
        for (int i = 0; i < stateTable.length; i++) {
            assertEquals(i, stateTable[i][0]);
        }
        assertEquals(50, sizeTable.length);
        assertEquals(-99, sizeTable[48]);
        assertEquals(-1, sizeTable[49]);
    }
}
