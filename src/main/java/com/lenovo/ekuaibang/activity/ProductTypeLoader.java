package com.lenovo.ekuaibang.activity;

/**
 * Holds the product type key read from the starting intent
 *
 */
final class ProductTypeLoader {
	
	final EMapActivity mapActivity;
	
	ProductTypeLoader(EMapActivity mapActivity) {
		this.mapActivity = mapActivity;
	}
	
	String typeProductKey;
	private String productType;
	
	public final void loadFromIntent(){
		// Stays null before this call or when the intent carries no such extra.
		typeProductKey = mapActivity.getIntent().getStringExtra("key_typeProductKey");
	}
	
    /**
     * @return the user's selected product type
     */
    public final String getProductType() {
        return productType;
    }
    
    public final String getTypeProductKey() {
        return typeProductKey;
    } 	
}
