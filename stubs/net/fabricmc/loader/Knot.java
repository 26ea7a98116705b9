// Stands in for Fabric Loader.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static final String HOME = Knot.class.getProtectionDomain().getCodeSource().getLocation().getPath();
    private static IMixinTransformer transformer;

    private static final ClassLoader LOADER = new ClassLoader(Knot.class.getClassLoader()) {
        public Class<?> loadClass(String name) throws ClassNotFoundException {
            Class<?> c = findLoadedClass(name);
            URL url = getResource(name.replace('.', '/') + ".class");
            if (c == null && url != null && url.getPath().contains(HOME) && !name.startsWith("net.fabricmc.")) {
                try (InputStream in = url.openStream()) {
                    byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    c = defineClass(name, bytes, 0, bytes.length);
                } catch (IOException e) { throw new ClassNotFoundException(name, e); }
            }
            return c != null ? c : super.loadClass(name);
        }
    };

    public static void main(String[] poses) throws Exception {
        System.setProperty("mixin.service", Knot.class.getName());
        MixinBootstrap.init();
        // Reads one fabric.mod.json from the class path, whereas Fabric Loader discovers every mod
        // on the class path and in the mods folder.
        JsonObject mod = new JsonParser().parse(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) LOADER.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        LOADER.loadClass("net.minecraft.client.Minecraft").getMethod("main", String[].class).invoke(null, (Object) poses);
    }

    public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer(); }
    public String getName() { return "Knot"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }
    /**
     * Ignores runTransformers and flags for the lookup and reads the plain class through
     * ClassReader's system class loader lookup, unlike Fabric's Mixin service, which can return
     * transformed bytes.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException { ClassNode node = new ClassNode(); new ClassReader(name).accept(node, flags); return node; }

    /**
     * Each call returns a new key that only equals itself, so resolving a name again never finds
     * an earlier property; Fabric's Mixin service keys properties by name.
     */
    public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
