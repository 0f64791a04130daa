import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.util.Hashtable;

import org.solrono.doc.ErrorDialog;

/**
 * Loads a class from "<name>.class" in a fixed directory when that file exists, otherwise from the
 * classpath. Results are cached by name.
 */
public class PluginClassLoader extends ClassLoader {
  protected String curDirStr = "";
  /**
   * The cache is static, so every loader instance returns the first class cached under a name,
   * whatever its own directory.
   */
  protected static Hashtable cache = new Hashtable();
  
  public PluginClassLoader(String currentDirectory) {
    curDirStr = currentDirectory;
  } // PluginClassLoader
  
  public boolean pluginExists(String name) {
    // The name is used as a plain file name, so "a.b.C" looks for "a.b.C.class" directly in the
    // directory.
    File classFile = new File(curDirStr, name+".class");
    return classFile.exists();
  } // pluginExists

  private byte[] loadClassData(String name) {
    File classFile = new File(curDirStr, name+".class");
      // create a file based on the current directory and class name
    byte data[] = null;
      // default return value: null

    try (RandomAccessFile fin = new RandomAccessFile(classFile, "r")) { // try reading in the correct class file
      data = new byte[(int) fin.length()];
      fin.readFully(data);
    } catch (IOException e) {
      // On a read failure the error is shown and null is returned. loadClass then fails on
      // data.length and returns null.
      ErrorDialog.showError(name+".class file reading problems!");
    } // try-catch
    return data;
  } // loadClassData
  
  /**
   * Any failure returns null instead of throwing. Failures are not cached, so the next call tries
   * again.
   */
  protected synchronized Class loadClass(String name, boolean resolve) { 
    Class c = (Class) cache.get(name);
    if (c == null) // if class not loaded yet
      try {
        if (pluginExists(name)) { // if plugin exists
          byte[] data = loadClassData(name); // load contents of class file
          c = defineClass(name, data, 0, data.length); // create class
        } else c = Class.forName(name); // load class from classpath
        if (resolve)
          resolveClass(c);
        cache.put(name, c);
      } catch (Exception e) {
        return null;
      } // try-catch
    return c;
  } // loadClass

  public synchronized Object loadPlugin(String name) {
    Object obj = null;
    Class objClass = null;
    try {
      objClass = loadClass(name, true);
      // A null class or a failed constructor lands in the catch: the error is shown and null is
      // returned, so callers must handle null.
      obj = objClass.newInstance();
    } catch (Exception e) {
      ErrorDialog.showError(e,"Could not create instance of: "+
                              name+"! Check plug-ins.");
    } // try-catch
    return obj;
  } // loadPlugin

  public synchronized Object loadPlugin(String name, Class[] argsClass,
    Object[] args)
  {
    Object obj = null;
    Class objClass = null;
    try {
      objClass = loadClass(name, true);
      // getConstructor finds only public constructors whose parameter types match argsClass
      // exactly and in order.
      Constructor argsConstructor = objClass.getConstructor(argsClass);
      obj = argsConstructor.newInstance(args);
    } catch (Exception e) {
      ErrorDialog.showError(e, "Could not create instance of: "+
                               name+"! Check plug-ins.");
    } // try-catch
    return obj;
  } // loadPlugin

} // PluginClassLoader
