/*
 * Creates and opens the SQLite database behind StorageProvider and names its seven tables. The
 * table name constants are shared with the provider, which accepts a URI only if its path is in
 * TABLES. They are also shared with the contract and URI classes that build URIs. onCreate creates
 * every table at once on first open, with the columns the contract classes read and write, so a
 * table added here must also be listed in TABLES.
 */
package com.meldelia.levelup.core.storage.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SQLite database behind {@link StorageProvider}.
 */
final class StorageDatabase extends SQLiteOpenHelper {

    /**
     * The local order ahead cart: one row per order item.
     */
    static final String TABLE_ORDER_AHEAD_CART = "order_ahead_cart"; //$NON-NLS-1$

    /**
     * Merchant locations.
     */
    static final String TABLE_LOCATIONS = "locations"; //$NON-NLS-1$

    /**
     * The user's addresses.
     */
    static final String TABLE_USER_ADDRESSES = "user_addresses"; //$NON-NLS-1$

    /**
     * The app's constants.
     */
    static final String TABLE_APP_CONSTANTS = "app_constants"; //$NON-NLS-1$

    /**
     * The user's transactions.
     */
    static final String TABLE_TRANSACTIONS = "transactions"; //$NON-NLS-1$

    /**
     * The user's payment token.
     */
    static final String TABLE_PAYMENT_TOKEN = "payment_token"; //$NON-NLS-1$

    /**
     * The user's loyalty at the app's first display merchant.
     */
    static final String TABLE_LOYALTY = "loyalty"; //$NON-NLS-1$

    /**
     * Every table, each served under the URI path of its name.
     */
    static final Set<String> TABLES = new HashSet<String>(Arrays.asList(TABLE_ORDER_AHEAD_CART,
            TABLE_LOCATIONS, TABLE_USER_ADDRESSES, TABLE_APP_CONSTANTS, TABLE_TRANSACTIONS,
            TABLE_PAYMENT_TOKEN, TABLE_LOYALTY));

    /**
     * The name of the database file.
     */
    private static final String DATABASE_NAME = "levelup_storage.db"; //$NON-NLS-1$

    /**
     * The version of the schema.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * @param context a context.
     */
    StorageDatabase(final Context context) {
        // No cursor factory is given, so default cursors are used. The file opens on the first
        // getWritableDatabase call, which runs onCreate if the file is new.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The cart has no unique column besides the generated _id, so each inserted item adds a
        // row even if it repeats an earlier one. The columns match OrderAheadCartContract.
        db.execSQL("CREATE TABLE order_ahead_cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, " //$NON-NLS-1$
                + "menu_item_id INTEGER NOT NULL, option_ids TEXT, quantity INTEGER NOT NULL, " //$NON-NLS-1$
                + "special_instructions TEXT)"); //$NON-NLS-1$
        // The unique id lets StorageProvider's replacing insert overwrite a location that is
        // stored again rather than duplicate it. shown is NOT NULL, so every inserted location
        // must supply it.
        db.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY AUTOINCREMENT, " //$NON-NLS-1$
                + "id INTEGER NOT NULL UNIQUE, merchant_id INTEGER NOT NULL, name TEXT, " //$NON-NLS-1$
                + "merchant_name TEXT, street_address TEXT, extended_address TEXT, locality TEXT, " //$NON-NLS-1$
                + "region TEXT, postal_code TEXT, phone TEXT, hours TEXT, latitude REAL, " //$NON-NLS-1$
                + "longitude REAL, categories TEXT, shown INTEGER NOT NULL, " //$NON-NLS-1$
                + "pickup_menu_url TEXT, delivery_menu_url TEXT)"); //$NON-NLS-1$
        // Rows are unique by id, so inserting an address with a stored ID replaces its row. The
        // column names match UserAddressContract.
        db.execSQL("CREATE TABLE user_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, " //$NON-NLS-1$
                + "id INTEGER NOT NULL UNIQUE, address_type TEXT, street_address TEXT, " //$NON-NLS-1$
                + "extended_address TEXT, locality TEXT, region TEXT, postal_code TEXT)"); //$NON-NLS-1$
        // app_constants, payment_token and loyalty use a plain INTEGER PRIMARY KEY _id, so a row
        // inserted with an existing _id replaces the old one.
        db.execSQL("CREATE TABLE app_constants (_id INTEGER PRIMARY KEY, " //$NON-NLS-1$
                + "display_merchant_ids TEXT)"); //$NON-NLS-1$
        // Transactions are unique by uuid. A row with no uuid never conflicts, since SQLite treats
        // NULLs in a UNIQUE column as distinct.
        db.execSQL("CREATE TABLE transactions (_id INTEGER PRIMARY KEY AUTOINCREMENT, " //$NON-NLS-1$
                + "uuid TEXT UNIQUE, merchant_name TEXT, total_amount INTEGER, created_at TEXT)"); //$NON-NLS-1$
        db.execSQL("CREATE TABLE payment_token (_id INTEGER PRIMARY KEY, data TEXT)"); //$NON-NLS-1$
        db.execSQL("CREATE TABLE loyalty (_id INTEGER PRIMARY KEY, merchant_id INTEGER, " //$NON-NLS-1$
                + "orders_count INTEGER, progress_percent INTEGER, " //$NON-NLS-1$
                + "potential_credit_amount INTEGER, savings_amount INTEGER, " //$NON-NLS-1$
                + "spend_remaining_amount INTEGER)"); //$NON-NLS-1$
    }

    /**
     * onUpgrade runs only when DATABASE_VERSION is raised above the stored version. Since it does
     * nothing, raising the version leaves the existing tables unchanged.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // There is only the first version of the schema.
    }
}
