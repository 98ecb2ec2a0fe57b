/*
 * Converts between JSON and Java objects with Jackson. The static getConfigFromJSON reads a file
 * into a given class with its own lenient mapper. The instance methods map a string to an object
 * and an object to a string using the mapper held in the field. Because mapObjectToJsonString
 * swaps that field for a new mapper, any settings applied to it earlier are gone for later
 * mapJSONStringToObject calls. The two instance methods log errors and return null or an empty
 * string rather than throwing.
 */
package util.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * Config
 *         This class contain all elements used for json to object communications.
 *
 */
public class Config {
    protected ObjectMapper mapper = new ObjectMapper();

    /**
     * Outcome by failure: a syntax error in the file prints its trace and returns null. A mapping
     * error, such as a type mismatch, becomes a new IOException with no message or cause. Other IO
     * errors, such as a missing file, are rethrown unchanged.
     */
    public static <T> T getConfigFromJSON(Class<T> C, String fileName) throws IOException {
        T o = null;

        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            // will ignore unknown attributes in json file
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            o = mapper.readValue(new File(fileName), C);
        } catch (JsonParseException jpe) {
            jpe.printStackTrace(System.out);
            o = null;
        } catch (JsonMappingException jme) {
            jme.printStackTrace(System.out);
            throw new IOException();
        } catch (IOException ioe) {
            System.err.println(ioe);
            throw ioe;
        }
        return o;
    }
   

    /**
     * A parse error returns null.
     */
    public <T> T mapJSONStringToObject(Class<T> valueType, String jsonString) {
        @SuppressWarnings("UnusedAssignment")
        T myobj = null;
        try {
            myobj = mapper.readValue(jsonString, valueType);
        } catch (IOException ex) {
            Logger.getLogger(Config.class.getName()).log(Level.SEVERE, null, ex);
            String errmsg = "An error happened in " + this.getClass().getName()
                    + " in method " + thisMethodName();
        }
        return myobj;
    }

    public String mapObjectToJsonString(Object obj) {
        @SuppressWarnings("UnusedAssignment")
        String output = "";
        try {
            // Replaces the shared mapper on every call.
            mapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            MappingJsonFactory jsonFactory = new MappingJsonFactory();
            // The generator writes into the StringWriter, so its buffer holds the JSON once
            // writeValue returns. On an IOException the method returns an empty string rather than
            // partial output.
            JsonGenerator jsonGenerator = jsonFactory.createJsonGenerator(sw);
            mapper.writeValue(jsonGenerator, obj);
            sw.close();
            System.out.println("\n->>Resulting string: " + sw.getBuffer().toString() + "\n");
            output = sw.getBuffer().toString();

        } catch (IOException ex) {
            Logger.getLogger(Config.class.getName()).log(Level.SEVERE, null, ex);
            String errmsg = "An error happened in " + this.getClass().getName()
                    + " in method " + thisMethodName();
            output = "";
        }
        return output;
    }

    private String thisMethodName() {
        // Index 0 of the trace is getStackTrace and index 1 is this method, so index 2 is the
        // caller. A call from mapJSONStringToObject, for example, yields
        // "mapJSONStringToObject()".
        return Thread.currentThread().getStackTrace()[2].getMethodName() + "()";
    }
  
}
