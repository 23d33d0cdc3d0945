/*
 * Tests the app's content provider through a ContentResolver, starting each test from the state
 * TestSupport.reset leaves. It covers insert, query, update and delete on table and single-row
 * URIs, then bulk insert and batches with back references. It also checks the MIME types per URI,
 * refusal of unknown paths and change notifications, which the QUERY_NOTIFY parameter can turn
 * off. The last two tests check the ingredient-to-recipe join with its cascading delete, and the
 * upgrade of a version-one database file to version three.
 */
package de.calreria.vapertrack.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DatabaseContentProviderTest {

    /**
     * Goes through the application's resolver, so every call reaches the provider as registered
     * for the app.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Builds values holding only a name, so any other column takes its default.
     */
    private static ContentValues flavor(String name) {
        ContentValues values = new ContentValues();
        values.put(FlavorColumns.NAME, name);
        return values;
    }

    /**
     * Counts every row at the URI with no projection or selection, and closes the cursor.
     */
    private int count(Uri uri) {
        Cursor cursor = resolver.query(uri, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void rowsAreInsertedQueriedUpdatedAndDeletedByTableAndById() {
        Uri first = resolver.insert(FlavorColumns.CONTENT_URI, flavor("Vanilla"));
        Uri second = resolver.insert(FlavorColumns.CONTENT_URI, flavor("Mint"));
        // An inserted row's URI is the table URI with its new id appended.
        assertEquals(FlavorColumns.CONTENT_URI + "/" + ContentUris.parseId(first), first.toString());

        Cursor cursor = resolver.query(second, new String[]{FlavorColumns.ID, FlavorColumns.NAME, FlavorColumns.RATING}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Mint", cursor.getString(1));
        // The flavor was inserted without a rating, so the 3 read here is the column default.
        assertEquals(3, cursor.getInt(2));
        assertEquals(1, cursor.getCount());
        cursor.close();
        cursor = resolver.query(FlavorColumns.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        assertEquals("Vanilla", cursor.getString(cursor.getColumnIndex(FlavorColumns.NAME)));
        cursor.close();

        // An id URI combines its id with the given selection. Matching both gives 1 row; a
        // selection naming a different row, as on the next line, gives 0.
        assertEquals(1, resolver.update(first, flavor("Caramel"), FlavorColumns.NAME + "=?", new String[]{"Vanilla"}));
        assertEquals(0, resolver.update(first, flavor("Caramel"), FlavorColumns.NAME + "=?", new String[]{"Mint"}));
        // The table URI with no selection updates both flavors.
        assertEquals(2, resolver.update(FlavorColumns.CONTENT_URI, flavor("Any"), null, null));
        assertEquals(1, resolver.delete(second, null, null));
        assertEquals(1, count(FlavorColumns.CONTENT_URI));
        // After the delete by id, one flavor is left for the table-wide delete to remove.
        assertEquals(1, resolver.delete(FlavorColumns.CONTENT_URI, null, null));
    }

    @Test
    public void bulkInsertAndApplyBatchWriteInOneGo() throws Exception {
        assertEquals(2, resolver.bulkInsert(FlavorColumns.CONTENT_URI, new ContentValues[]{flavor("A"), flavor("B")}));
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The recipe insert is operation 0. The ingredient's back reference takes the id from its
        // result as RECIPE_ID.
        operations.add(ContentProviderOperation.newInsert(RecipeColumns.CONTENT_URI).withValue(RecipeColumns.RECIPE_NAME, "Custard").build());
        operations.add(ContentProviderOperation.newInsert(RecipeIngredientColumns.CONTENT_URI)
                .withValueBackReference(RecipeIngredientColumns.RECIPE_ID, 0).build());
        operations.add(ContentProviderOperation.newDelete(FlavorColumns.CONTENT_URI).build());
        // The authority must be the provider's own. Result 2 is the delete, which removes the two
        // bulk-inserted flavors.
        assertEquals(2, resolver.applyBatch("de.calreria.vapertrack.provider", operations)[2].count.intValue());
        assertEquals(1, count(RecipeIngredientColumns.CONTENT_URI));
        assertEquals(0, count(FlavorColumns.CONTENT_URI));
    }

    @Test
    public void typesFollowTheUriAndUnknownUrisAreRefused() {
        // A bare table URI gives a dir type, and a URI ending in an id gives an item type named
        // after the table.
        assertEquals("vnd.android.cursor.dir/flavor", resolver.getType(FlavorColumns.CONTENT_URI));
        assertEquals("vnd.android.cursor.item/recipe_ingredient", resolver.getType(Uri.withAppendedPath(RecipeIngredientColumns.CONTENT_URI, "4")));
        assertEquals("vnd.android.cursor.dir/recipe", resolver.getType(RecipeColumns.CONTENT_URI));
        assertEquals("vnd.android.cursor.item/expense", resolver.getType(Uri.withAppendedPath(ExpenseColumns.CONTENT_URI, "2")));
        try {
            // No table is mapped to this path, so the query must throw; fail() catches the case
            // where it returns.
            resolver.query(Uri.parse("content://de.calreria.vapertrack.provider/cigarette"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void observersAreNotifiedUnlessQueryNotifyIsFalse() {
        final int[] changes = {0};
        // With a null handler, onChange runs on whatever thread delivers it. notifyForDescendants
        // is true, so row URIs under the table count too.
        resolver.registerContentObserver(FlavorColumns.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        resolver.insert(FlavorColumns.CONTENT_URI, flavor("A"));
        // Lets any notification that was posted arrive before counting.
        TestSupport.idle();
        assertEquals(1, changes[0]);
        // The same insert with QUERY_NOTIFY=false must leave the count at one.
        resolver.insert(FlavorColumns.CONTENT_URI.buildUpon().appendQueryParameter("QUERY_NOTIFY", "false").build(), flavor("B"));
        TestSupport.idle();
        assertEquals(1, changes[0]);
    }

    @Test
    public void ingredientsJoinTheirRecipeAndGoWithIt() {
        ContentValues recipe = new ContentValues();
        recipe.put(RecipeColumns.RECIPE_NAME, "Custard");
        long recipeId = ContentUris.parseId(resolver.insert(RecipeColumns.CONTENT_URI, recipe));
        ContentValues ingredient = new ContentValues();
        ingredient.put(RecipeIngredientColumns.RECIPE_ID, recipeId);
        ingredient.put(RecipeIngredientColumns.INGREDIENT_NAME, "Vanilla");
        resolver.insert(RecipeIngredientColumns.CONTENT_URI, ingredient);

        // recipe_name is a recipe column, yet it comes back on the ingredient URI, so the provider
        // joins each ingredient to its recipe.
        Cursor joined = resolver.query(RecipeIngredientColumns.CONTENT_URI,
                new String[]{"_id", RecipeIngredientColumns.INGREDIENT_NAME, RecipeColumns.RECIPE_NAME}, null, null, null);
        assertTrue(joined.moveToFirst());
        assertEquals("Vanilla", joined.getString(1));
        assertEquals("Custard", joined.getString(2));
        joined.close();
        // column names read from text join the same way
        joined = resolver.query(RecipeIngredientColumns.CONTENT_URI, "_id,recipe_name".split(","), null, null, null);
        assertTrue(joined.moveToFirst());
        assertEquals("Custard", joined.getString(1));
        joined.close();

        // Deleting the recipe by id also removes its ingredient, leaving the ingredient table
        // empty.
        resolver.delete(ContentUris.withAppendedId(RecipeColumns.CONTENT_URI, recipeId), null, null);
        assertEquals(0, count(RecipeIngredientColumns.CONTENT_URI));
    }

    @Test
    public void aVersionOneDatabaseIsUpgradedToVersionThree() {
        // Writes an old-schema file where the helper will open it, before the helper touches that
        // path.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("vapertrack.db").getPath();
        // The databases folder may not exist yet, and openOrCreateDatabase needs it.
        RuntimeEnvironment.getApplication().getDatabasePath("vapertrack.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Version-one tables have no flavor description column and no recipe notes column; the
        // upgrade must add both and keep the existing row.
        old.execSQL("CREATE TABLE flavor (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, manufacturer TEXT, notes TEXT, rating INTEGER DEFAULT '3')");
        old.execSQL("CREATE TABLE recipe (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipe_name TEXT)");
        old.execSQL("INSERT INTO flavor (name) VALUES ('Old')");
        old.setVersion(1);
        old.close();

        // Opening for writing runs the upgrade from the stored version 1.
        SQLiteDatabase upgraded = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(3, upgraded.getVersion());
        Cursor cursor = upgraded.rawQuery("SELECT name, description FROM flavor", null);
        cursor.moveToFirst();
        assertEquals("Old", cursor.getString(0));
        cursor.close();
        // The query throws if notes is missing; the cursor is closed unread, since only the
        // column's existence matters.
        upgraded.rawQuery("SELECT notes FROM recipe", null).close();
    }
}
