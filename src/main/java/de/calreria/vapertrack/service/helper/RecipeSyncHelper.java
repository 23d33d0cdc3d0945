package de.calreria.vapertrack.service.helper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;
import de.calreria.vapertrack.service.MissingFileException;

/**
 * Helper for import/export of recipes with their ingredients.
 */
public class RecipeSyncHelper extends BaseHelper implements IHelper {
	private final ContentResolver contentResolver;

	public RecipeSyncHelper(GoogleApiClient client, ContentResolver contentResolver) {
		super(client);
		this.contentResolver = contentResolver;
	}

	/**
	 * Exports every recipe to recipes.json under the "recipes" key, each with its ingredients
	 * under "ingredients". Ids are not written out.
	 */
	public final void exportRecipes() {
		JsonArray recipesArray = new JsonArray();
		Cursor cursor = contentResolver.query(RecipeColumns.CONTENT_URI, RecipeColumns.DEFAULT_PROJECTION, null, null, null);
		// Column 0 of DEFAULT_PROJECTION must be the id. getString(0) selects this recipe's
		// ingredients, and toJson and toValues both skip index 0.
		while (cursor.moveToNext()) {
			JsonObject recipe = toJson(cursor);
			JsonArray ingredientsArray = new JsonArray();
			// The ingredients are matched on RECIPE_ID through a bound argument. Each ingredient
			// cursor is closed before the next recipe is read.
			Cursor ingredients = contentResolver.query(RecipeIngredientColumns.CONTENT_URI, RecipeIngredientColumns.DEFAULT_PROJECTION,
					RecipeIngredientColumns.RECIPE_ID + "=?", new String[]{cursor.getString(0)}, null);
			while (ingredients.moveToNext()) {
				ingredientsArray.add(toJson(ingredients));
			}
			ingredients.close();
			recipe.add("ingredients", ingredientsArray);
			recipesArray.add(recipe);
		}
		cursor.close();

		JsonObject json = new JsonObject();
		// File shape: {"recipes": [{columns..., "ingredients": [{columns...}]}]}, with every value
		// written as a string or null.
		json.add("recipes", recipesArray);
		saveFile("recipes.json", new GsonBuilder().create().toJson(json));
	}

	/**
	 * Replaces all recipes with those of recipes.json. Throws MissingFileException when the file is
	 * absent or has no "recipes" key.
	 */
	public final void importRecipes() throws MissingFileException {
		String recipeDataJsonString = readFile("recipes.json");
		if (recipeDataJsonString == null) {
			throw new MissingFileException();
		}

		// Both checks run before the delete, so a missing file, or one without "recipes", leaves
		// the stored recipes as they are.
		JsonObject object = parseObject(recipeDataJsonString);
		if (!object.has("recipes")) {
			throw new MissingFileException();
		}

		// Deleting the recipes deletes their ingredients too, through the foreign key.
		contentResolver.delete(RecipeColumns.CONTENT_URI, null, null);
		for (JsonElement recipeElement : object.get("recipes").getAsJsonArray()) {
			JsonObject recipe = recipeElement.getAsJsonObject();
			// The new recipe gets a fresh id from the insert, and its ingredients are linked to
			// that id through the returned uri.
			Uri uri = contentResolver.insert(RecipeColumns.CONTENT_URI, toValues(recipe, RecipeColumns.DEFAULT_PROJECTION));
			long recipeId = ContentUris.parseId(uri);
			if (recipe.has("ingredients")) {
				for (JsonElement ingredientElement : recipe.get("ingredients").getAsJsonArray()) {
					ContentValues values = toValues(ingredientElement.getAsJsonObject(), RecipeIngredientColumns.DEFAULT_PROJECTION);
					// This is put after toValues, so it overrides any recipe id the ingredient
					// object held.
					values.put(RecipeIngredientColumns.RECIPE_ID, recipeId);
					contentResolver.insert(RecipeIngredientColumns.CONTENT_URI, values);
				}
			}
		}
	}

	/**
	 * Every column of the cursor's row but the id, as text; NULL stays null.
	 */
	private static JsonObject toJson(Cursor cursor) {
		JsonObject obj = new JsonObject();
		for (int i = 1; i < cursor.getColumnCount(); i++) {
			obj.addProperty(cursor.getColumnName(i), cursor.getString(i));
		}
		return obj;
	}

	/**
	 * The known columns, but the id, that the object holds; a JSON null stays null.
	 */
	private static ContentValues toValues(JsonObject obj, String[] columns) {
		ContentValues values = new ContentValues();
		// Index 0, the id, is skipped. A column absent from the object is left out of the values
		// rather than set to null.
		for (int i = 1; i < columns.length; i++) {
			JsonElement element = obj.get(columns[i]);
			if (element != null) {
				values.put(columns[i], element.isJsonNull() ? null : element.getAsString());
			}
		}
		return values;
	}
}
