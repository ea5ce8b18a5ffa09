/*
 * Maps each UserSystemType to a package-name segment and creates the matching implementation class
 * by reflection. The constructor fills the table. createByType joins the fixed header, the segment
 * for the type and the fixed class name into a fully qualified name, loads that class with
 * Class.forName and calls its no-argument constructor. setPackageSuffix can replace or add an
 * entry before a later createByType call, so the table is mutable state on the instance that
 * shareInstance hands out.
 */
package com.veltevio.jni.usersystem;

import java.util.HashMap;

public class UserSystemFactory implements UserSystemConfig
{
	/**
	 * Created on the first shareInstance call; being public and non-final, it can also be read or
	 * replaced directly.
	 */
	public static UserSystemFactory systemFactory = null;
	//包名头定义为常量，但修改包结构时需要注意做同样的修改
	public static final String USERSYSTEM_PACKAGE_HEADER = "com.veltevio.jni.usersystem.";	
	/**
	 * Starts with a dot; with the segment "uc" the full name becomes
	 * com.veltevio.jni.usersystem.uc.UserSystem.
	 */
	public static final String USERSYSTEM_CLASS_NAME = ".UserSystem";
	/**
	 * Keys are types and values are package segments. Entries are written only by the constructor
	 * and setPackageSuffix.
	 */
	protected HashMap<UserSystemType,String> packageSuffixMap = null;
	
	public UserSystemFactory()
	{
		packageSuffixMap = new HashMap<UserSystemType, String>();
		// Even kUserSystemNone resolves to a class, the one in the "test" package.
		packageSuffixMap.put(UserSystemType.kUserSystemNone, "test");
		packageSuffixMap.put(UserSystemType.kUserSystemUC, "uc");
		packageSuffixMap.put(UserSystemType.kUserSystemWDJ, "wdj");
		packageSuffixMap.put(UserSystemType.kUserSystem360, "qihu");
		packageSuffixMap.put(UserSystemType.kUserSystemCoco, "coco");
		packageSuffixMap.put(UserSystemType.kUserSystemMi, "mi");
		packageSuffixMap.put(UserSystemType.kUserSystemBaidu, "baidu");
		packageSuffixMap.put(UserSystemType.kUserSystemBaiduDuoku, "duoku");
		packageSuffixMap.put(UserSystemType.kUserSystemBaiduas, "baiduas");
		packageSuffixMap.put(UserSystemType.kUserSystemYingYongHui, "yyh");
		packageSuffixMap.put(UserSystemType.kUserSystem3G, "g3");
		packageSuffixMap.put(UserSystemType.kUserSystemOppo, "oppo");
		packageSuffixMap.put(UserSystemType.kUserSystemJiFeng, "gfan");
		packageSuffixMap.put(UserSystemType.kUserSystemAnZhi, "anzhi");
		packageSuffixMap.put(UserSystemType.kUserSystemBaoRuan, "baoruan");
		packageSuffixMap.put(UserSystemType.kUserSystemPPTV, "pptv");
		// Segments are used verbatim and Java class names are case-sensitive, so this one must
		// match an upper-case package name.
		packageSuffixMap.put(UserSystemType.kUserSystemHuaWei, "HUAWEI");
		packageSuffixMap.put(UserSystemType.kUserSystemBaiduGame, "baidugame");
		packageSuffixMap.put(UserSystemType.kUserSystemDownJoy, "dangle");
		packageSuffixMap.put(UserSystemType.kUserSystemLenovo, "lenovo");
        packageSuffixMap.put(UserSystemType.kUserSystemOupeng, "oupeng");
        packageSuffixMap.put(UserSystemType.kUserSystemMumayi, "mumayi");
        packageSuffixMap.put(UserSystemType.kUserSystemSougou, "sougou");
        packageSuffixMap.put(UserSystemType.kUserSystemAndrly91, "game91");
        packageSuffixMap.put(UserSystemType.kUserSystemVivo, "vivo");
        packageSuffixMap.put(UserSystemType.kUserSystemMzyw, "mzyw");
        packageSuffixMap.put(UserSystemType.kUserSystemHaima, "haima");
        packageSuffixMap.put(UserSystemType.kUserSystemLewan, "lewan");
        packageSuffixMap.put(UserSystemType.kUserSystemLewan2, "lewan2");
        packageSuffixMap.put(UserSystemType.kUserSystemSyg, "syg");
        packageSuffixMap.put(UserSystemType.kUserSystemAm, "am");
        packageSuffixMap.put(UserSystemType.kUserSystemMz, "mz");
        packageSuffixMap.put(UserSystemType.kUserSystemAnFan, "anfeng");
        packageSuffixMap.put(UserSystemType.kUserSystemYl, "yl");
        packageSuffixMap.put(UserSystemType.kUserSystemAiYouXi, "egame");
        packageSuffixMap.put(UserSystemType.kUserSystemShenqi, "shenqi");
        packageSuffixMap.put(UserSystemType.kUserSystemJu, "ju");
        packageSuffixMap.put(UserSystemType.kUserSystemXiangtong, "xiangtong");
        packageSuffixMap.put(UserSystemType.kUserSystemYingYongbao, "yingyongbao");
        packageSuffixMap.put(UserSystemType.kUserSystemJodo, "jodo");
        packageSuffixMap.put(UserSystemType.kUserSystemKuGou, "kugou");
        packageSuffixMap.put(UserSystemType.kUserSystemShuyou, "shuyou");
        packageSuffixMap.put(UserSystemType.kUserSystemKoreat, "koreat");
        packageSuffixMap.put(UserSystemType.kUserSystemKoreag, "koreag");
        packageSuffixMap.put(UserSystemType.kUserSystemKorean, "korean");
        packageSuffixMap.put(UserSystemType.kUserSystemFengyu, "fengyu");
        packageSuffixMap.put(UserSystemType.kUserSystemYumi, "yumi");
        packageSuffixMap.put(UserSystemType.kUserSystemAnqu, "anqu");
        packageSuffixMap.put(UserSystemType.kUserSystemLyzhUc, "lyzhuc");
        packageSuffixMap.put(UserSystemType.kUserSystemHaomeng, "haomeng");
        packageSuffixMap.put(UserSystemType.kUserSystemXingyun, "xingyun");
        packageSuffixMap.put(UserSystemType.kUserSystemNgames, "ngames");
        packageSuffixMap.put(UserSystemType.kUserSystemJrtt, "jrtt");
        packageSuffixMap.put(UserSystemType.kUserSystemNhdz, "nhdz");
        packageSuffixMap.put(UserSystemType.kUserSystemYouku, "youku");
        packageSuffixMap.put(UserSystemType.kUserSystemYizhong, "yizhong");
        packageSuffixMap.put(UserSystemType.kUserSystemCoolpad, "coolpad");
        packageSuffixMap.put(UserSystemType.kUserSystemKaopu, "kaopu");
        packageSuffixMap.put(UserSystemType.kUserSystemSguo, "sguo");
        packageSuffixMap.put(UserSystemType.kUserSystemGuopan, "guopan");
        packageSuffixMap.put(UserSystemType.kUserSystemOuwan, "ouwan");
        packageSuffixMap.put(UserSystemType.kUserSystemLeshi, "leshi");
        packageSuffixMap.put(UserSystemType.kUserSystemAnySdk, "anysdk");
        packageSuffixMap.put(UserSystemType.kUserSystemBsj, "bsj");
        packageSuffixMap.put(UserSystemType.kUserSystemTt, "tt");
        packageSuffixMap.put(UserSystemType.kUserSystemPyw, "yq");
        packageSuffixMap.put(UserSystemType.kUserSystemSj49you, "sj49you");
        packageSuffixMap.put(UserSystemType.kUserSystemXunlei, "xunlei");
        packageSuffixMap.put(UserSystemType.kUserSystemSina, "sina");
        packageSuffixMap.put(UserSystemType.kUserSystemMzw, "mzw");
        packageSuffixMap.put(UserSystemType.kUserSystemItools, "itools");
        packageSuffixMap.put(UserSystemType.kUserSystemPapa, "papa");
        packageSuffixMap.put(UserSystemType.kUserSystemDw93pk, "dw93pk");
        packageSuffixMap.put(UserSystemType.kUserSystemSamsung, "samsung");
        packageSuffixMap.put(UserSystemType.kUserSystemYj, "yj");
        // The same segment may serve several types: kUserSystemQucikKANCQ and kUserSystemQucikBZGL
        // both load the "quick" class, as kUserSystemMz and kUserSystemWeiXun both load the "mz"
        // class.
        packageSuffixMap.put(UserSystemType.kUserSystemQucikKANCQ,"quick");
        packageSuffixMap.put(UserSystemType.kUserSystemXYAO, "xyao");
        packageSuffixMap.put(UserSystemType.kUserSystemQucikBZGL, "quick");
        packageSuffixMap.put(UserSystemType.kUserSystemWeiXun, "mz");
        packageSuffixMap.put(UserSystemType.kUserSystemJiuDu,"asyx");
	}
	
	/**
	 * Creates the factory on the first call and returns that same object on every later call.
	 */
	static UserSystemFactory shareInstance()
	{
		if(systemFactory == null)
		{
			systemFactory = new UserSystemFactory();
		}
		return systemFactory;
	}
	
	/**
	 * 根据type生成不同的sdk实例
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public UserSystemBase createByType(UserSystemType type)
	{
		// Stays null if any step below fails, and that null is what the caller receives.
		UserSystemBase usersystem = null;
		try 
		{
			StringBuilder builder = new StringBuilder();
			builder.append(USERSYSTEM_PACKAGE_HEADER);
			// For a type with no entry, get returns null and StringBuilder appends the text
			// "null", giving a name ending in .null.UserSystem; forName then throws
			// ClassNotFoundException, which the catch below handles.
			builder.append(packageSuffixMap.get(type));
			builder.append(USERSYSTEM_CLASS_NAME);
			// The class must be loadable by name and have an accessible no-argument constructor,
			// which newInstance invokes.
			Class usersystemClass = Class.forName(builder.toString());
			// If the loaded class is not a UserSystemBase, the cast throws ClassCastException,
			// which is also caught below.
			usersystem = (UserSystemBase)usersystemClass.newInstance();
		} 
		catch (Exception e) 
		{
			// A missing class, an inaccessible constructor, an exception from the constructor or a
			// wrong type is only printed, so callers must be ready for a null result.
			e.printStackTrace();
		}
		
		return usersystem;
	}
	
	//设置包名后缀
	public void setPackageSuffix(UserSystemType type, String suffix)
	{
		// Replaces the segment for an existing type or adds a new one; only createByType calls
		// made afterwards on this instance see the change.
		packageSuffixMap.put(type, suffix);
	}
}
