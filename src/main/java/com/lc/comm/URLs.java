/*
 * Holds the server addresses as shared static strings. The entries differ only in path and query,
 * and the product entries differ only in their cid value. The fields are public and not final, so
 * any code can reassign them at runtime.
 */
package com.lc.comm;

public class URLs {

 	/**
 	 * The eight product entries use the same product.php path. Only the cid query value changes
 	 * between them.
 	 */
 	public static String JIUDIAN = "http://shop-server.example/product.php?cid=1";
 	public static String LIYI = "http://shop-server.example/product.php?cid=2";
 	public static String QITA = "http://shop-server.example/product.php?cid=4";
 	public static String ZUANJIE = "http://shop-server.example/product.php?cid=5";
 	public static String GENZHUANG = "http://shop-server.example/product.php?cid=6";
 	public static String YONGCHE = "http://shop-server.example/product.php?cid=7";
 	public static String SHEYING = "http://shop-server.example/product.php?cid=8";
 	public static String MIYUE = "http://shop-server.example/product.php?cid=9";
 	/**
 	 * The name_ios query value chooses what ios.php serves. BANNER and cityUrl point at the same
 	 * script with different values.
 	 */
 	public static String BANNER = "http://shop-server.example/ios.php?name_ios=Banner";
 	public static String Search = "http://shop-server.example/Search.php";
	public static String cityUrl = "http://shop-server.example/ios.php?name_ios=Citys";
}
