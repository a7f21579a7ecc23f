/*
 * Sends HTTP GET or POST requests with HttpURLConnection and returns the response body as one
 * string or as an object mapped by Jackson. The getUrl and postUrl overloads funnel into
 * processaUrl, which sends map entries as request headers and logs each step and each response
 * line through Log; processaGet and processaPost funnel into processaRequisicao, which writes an
 * optional object as a JSON body and parses the reply. Both paths close the reader and disconnect
 * in a finally block.
 */
package br.com.calrerix.lib.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.jackson.map.ObjectMapper;

@SuppressWarnings("ConvertToStringSwitch")
public class Requisicao {
    
    /**
     * The constant's name is passed unchanged to setRequestMethod.
     */
    enum MetodoType{
        GET,
        POST
    }
    
    private static final String APPLICATION_JSON = "application/json";
    private static final String CONTENT_TYPE = "Content-type";
    
    /**
     * Demonstration entry point that fetches one URL with GET and logs the body, or logs the
     * IOException.
     */
    public static void main(String[] args) {
        try {
            String retorno = Requisicao.getUrl("https://kanbanflow.com/api/v1/tasks?apiToken=YOUR_API_TOKEN");
            Log.gerar(retorno);
        } catch (IOException ex) {
            Logger.getLogger(Requisicao.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public static String getUrl(URL url) throws IOException {
        return processaUrl(url, MetodoType.GET, null);
    }

    public static String getUrl(String url) throws IOException {
        // Only spaces are rewritten, e.g. "a b" becomes "a+b"; other characters reach new URL
        // unchanged, and a malformed string throws MalformedURLException, an IOException.
        url = url.replace(" ", "+");
        return processaUrl(new URL(url), MetodoType.GET, null);
    }

    public static String getUrl(URL url, Map<String, Object> parametros) throws IOException {
        return processaUrl(url, MetodoType.GET, parametros);
    }

    public static String getUrl(String url, Map<String, Object> parametros) throws IOException {
        url = url.replace(" ", "+");
        return processaUrl(new URL(url), MetodoType.GET, parametros);
    }

    public static String postUrl(String url) throws IOException {
        url = url.replace(" ", "+");
        return processaUrl(new URL(url), MetodoType.POST, null);
    }

    public static String postUrl(URL url) throws IOException {
        return processaUrl(url, MetodoType.POST, null);
    }

    public static String postUrl(String url, Map<String, Object> parametros) throws IOException {
        url = url.replace(" ", "+");
        return processaUrl(new URL(url), MetodoType.POST, parametros);
    }

    public static String postUrl(URL url, Map<String, Object> parametros) throws IOException {
        return processaUrl(url, MetodoType.POST, parametros);
    }

    private static String processaUrl(URL url, MetodoType metodoType, Map<String, Object> parametros) throws IOException {
        // inicio sets Log's frame index so this start marker is tagged with processaUrl rather
        // than with Log itself.
        Log.inicio();
        Log.gerar(url.toString());

        HttpURLConnection huc = (HttpURLConnection) url.openConnection();
        HttpURLConnection.setFollowRedirects(false);
        huc.setDoInput(true);
        huc.setDoOutput(true);
        huc.setUseCaches(false);
        
        System.setProperty("http.keepAlive", "false");

        huc.setRequestProperty("Content-length", String.valueOf(5000));

        // 60000 ms gives 60 seconds each for connecting and for waiting on data.
        huc.setConnectTimeout(60000);
        huc.setReadTimeout(60000);
        huc.setRequestMethod(metodoType.name());

        // Each entry becomes a request header named by its key with the value's toString(), so a
        // null value throws NullPointerException.
        if (parametros != null) {
            Set<String> chaves = parametros.keySet();
            Log.gerar("Parametros");
            for (String chave : chaves) {
                Object conteudo = parametros.get(chave);
                huc.addRequestProperty(chave, conteudo.toString());
                Log.gerar("   Chave: " + chave + " Conteudo: " + conteudo);
            }
        }

        Log.gerar("Conectando");
        huc.connect();
        Log.gerar("Conectado");

        BufferedReader bufferedReader = null;
        try {
            // For error status codes getInputStream throws IOException, which propagates after the
            // finally block closes what was opened.
            InputStream input = huc.getInputStream();
            InputStreamReader inputReader = new InputStreamReader(input);
            bufferedReader = new BufferedReader(inputReader);

            Log.gerar("**** RETORNO DA PAGINA WEB ****");
            StringBuilder sbRetorno = new StringBuilder();
            String linha;
            // readLine strips line terminators, so the returned body joins all lines with no
            // separators.
            while ((linha = bufferedReader.readLine()) != null) {
                Log.gerar(linha);
                sbRetorno.append(linha);
            }
            Log.gerar("Fim");
            return sbRetorno.toString();
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            huc.disconnect();
        }
    }
    
    public static <T> T processaGet(URL url,Object objeto,Class<T> classeRetorno) throws IOException{
        return processaRequisicao(MetodoType.GET, url, objeto, classeRetorno);
    }
    
    public static <T> T processaPost(URL url,Object objeto,Class<T> classeRetorno) throws IOException{
        return processaRequisicao(MetodoType.POST, url, objeto, classeRetorno);
    }

    
    
    
    
    /**
     * Serializes objeto to JSON and sends it as the body with a JSON content type, then reads the
     * reply and either returns it raw when classeRetorno is String or maps it with Jackson into
     * classeRetorno.
     */
    private static <T> T processaRequisicao(MetodoType metodoType,URL url,Object objeto,Class<T> classeRetorno) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(metodoType.name());
        connection.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
        connection.setUseCaches(false);

        BufferedReader rd = null;
        String line;
        StringBuilder stringBuilderJson = new StringBuilder();
        try {
            // With a null objeto no body is written and the request goes out when getInputStream
            // is called.
            if (objeto != null) {
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                ObjectMapper mapper = new ObjectMapper();
                Writer strWriter = new StringWriter();
                mapper.writeValue(strWriter, objeto);
                String stringJSON = strWriter.toString();
                // The body is encoded as UTF-8 explicitly, while the response reader below uses
                // the platform default charset.
                wr.write(stringJSON.getBytes("UTF-8"));
                wr.flush();
                wr.close();
            }

            rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            while ((line = rd.readLine()) != null) {
                stringBuilderJson.append(line);
            }
        } finally {
            if (rd != null) {
                rd.close();
            }
            connection.disconnect();
        }
        
        // The String case skips Jackson, which would otherwise try to parse the body as a JSON
        // string literal.
        if (classeRetorno == String.class){
            return (T) stringBuilderJson.toString();
        }

        ObjectMapper objectMapper = new ObjectMapper();
        T retorno = objectMapper.readValue(stringBuilderJson.toString(), classeRetorno);

        return retorno;
    }
}
