/*
 * REST client for the game server, shared through getInstancia. The login methods POST
 * form-encoded fields to a session endpoint and turn any non-200 reply into a LoginException. On
 * success they store the X-Jogos-Token header and parse the body into a JogadorForm. Later calls
 * fill a URL template with String.format, send a GET carrying that token as a Bearer header, and
 * treat status 400 and above as an IOException. The score and access recorders only log the reply
 * and print failures, while the readers fall back to 0 or an empty list.
 */
package br.com.calrerix.jogos.ws;

import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class ConsumoRestSingleton {

    private static final int HTTP_COD_SUCESSO = 200;

    private final String SESSAO = "https://app.servidor.example/jogos/ServicoRest/sessao";

    private final String SESSAO_AUTOMATICA = "https://app.servidor.example/jogos/ServicoRest/sessao/automatico";

    private final String SESSAO_CODIGO = "https://app.servidor.example/jogos/ServicoRest/sessao/codigo";

    private final HttpClient cliente = HttpClient.newHttpClient();

    /**
     * Written on each login and read by every authenticated request, possibly from other threads,
     * hence volatile. While it is empty, requests go out without an Authorization header.
     */
    private volatile String token = "";

    private final String CARREGA_LISTA_JOGADOR = "https://app.servidor.example/jogos/ServicoRest/carregaListaJogador/%s";

    private final String ATUALIZA_ACESSO = "https://app.servidor.example/jogos/ServicoRest/atualizaAcesso/%s/%s/%s/%s";

    private final String QUANTIDADE_JOGADOR = "https://app.servidor.example/jogos/ServicoRest/quantidadeJogador/%s";

    private final String GRAVA_PARTIDA_TRUCO = "https://app.servidor.example/jogos/ServicoRest/gravaPartidaTruco/%s/%s/%s/%s/%s/%s/%s/%s";

    private final String GRAVA_PARTIDA_CACHETA = "https://app.servidor.example/jogos/ServicoRest/gravaPartidaCacheta/%s/%s/%s/%s/%s/%s/%s/%s/%s";

    /**
     * Each %s is filled in order by String.format: jogadorId 7 and pontuacao 350 give a path
     * ending in /gravaPartidaQuebraTijolo/7/350.
     */
    private final String GRAVA_PARTIDA_QUEBRA_TIJOLO = "https://app.servidor.example/jogos/ServicoRest/gravaPartidaQuebraTijolo/%s/%s";

    private final String SITUACAO_SESSAO = "https://app.servidor.example/jogos/ServicoRest/sessao/situacao";

    private final String MENSAGERIA = "https://app.servidor.example/jogos/ServicoRest/mensageria";

    private static ConsumoRestSingleton consumoRest;

    /**
     * Created on the first call and reused afterwards, so all callers share one HttpClient and one
     * token.
     */
    public static ConsumoRestSingleton getInstancia() {
        if (ConsumoRestSingleton.consumoRest == null) ConsumoRestSingleton.consumoRest = new ConsumoRestSingleton();
        return ConsumoRestSingleton.consumoRest;
    }

    private ConsumoRestSingleton() {
    }

    /**
     * Only IOException is caught here, unlike the other recorders that catch Exception, so a
     * runtime error from the call reaches the caller.
     */
    public void gravarPartidaQuebraTijolo(long jogadorId, int pontuacao) {
        try {
            String json = consultar(String.format(
                    GRAVA_PARTIDA_QUEBRA_TIJOLO, jogadorId, pontuacao));
            Log.gerar(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void gravarPartidaCacheta(int mesaId, long jogador1Id, long jogador2Id, long jogador3Id, long jogador4Id,
                                     int placarJogador1, int placarJogador2, int placarJogador3, int placarJogador4) {
        try {
            String json = consultar(String.format(
                    GRAVA_PARTIDA_CACHETA, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id,
                    placarJogador1, placarJogador2, placarJogador3, placarJogador4));
            Log.gerar(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void gravarPartidaTruco(int jogoId, int mesaId, long jogador1Id, long jogador2Id, long jogador3Id, long jogador4Id,
                                   int placarDuplaImpar, int placarDuplaPar) {
        try {
            String json = consultar(String.format(
                    GRAVA_PARTIDA_TRUCO, jogoId, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id,
                    placarDuplaImpar, placarDuplaPar));
            Log.gerar(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the body to be a bare JSON number. Any failure, HTTP errors included, yields 0, so 0
     * can also mean the count couldn't be read.
     */
    public long quantidadeJogador(int jogoId) {
        try {
            String json = consultar(String.format(QUANTIDADE_JOGADOR, jogoId));
            Gson gson = new Gson();
            return gson.fromJson(json, Long.class);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public void atualizaAcesso(long jogadorId, int jogoId, int mesaId, int cadeiraId) {
        try {
            String json = consultar(String.format(
                    ATUALIZA_ACESSO, jogadorId, jogoId, mesaId, cadeiraId));
            Log.gerar(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IJogador autenticacao(String apelido, String senha) throws LoginException {
        return abrirSessao(SESSAO, Map.of("apelido", apelido, "senha", senha));
    }

    public IJogador autenticacaoPorCodigo(String codigo) throws LoginException {
        return abrirSessao(SESSAO_CODIGO, Map.of("codigo", codigo));
    }

    public IJogador autenticacaoAutomatica() throws LoginException {
        // The key comes from the JOGOS_BOTS_CHAVE environment variable, or an empty string when it
        // is unset, and travels in the X-Jogos-Bots header. The body is empty because the field
        // map is empty.
        String chave = Objects.toString(System.getenv("JOGOS_BOTS_CHAVE"), "");
        return abrirSessao(criarPedidoSessao(SESSAO_AUTOMATICA, Map.of())
                .header("X-Jogos-Bots", chave).build());
    }

    private IJogador abrirSessao(String endereco, Map<String, String> campos) throws LoginException {
        return abrirSessao(criarPedidoSessao(endereco, campos).build());
    }

    /**
     * Returns the builder rather than a built request so autenticacaoAutomatica can add a header
     * before building.
     */
    private static HttpRequest.Builder criarPedidoSessao(String endereco, Map<String, String> campos) {
        return HttpRequest.newBuilder(URI.create(endereco))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(codificar(campos)));
    }

    /**
     * A non-200 status becomes a LoginException whose message is the response body, which the
     * login screen displays. On success the token is replaced even when X-Jogos-Token is absent,
     * and later calls then go out without authorization. Network failures are rethrown as
     * LoginException with their message.
     */
    private IJogador abrirSessao(HttpRequest pedido) throws LoginException {
        try {
            HttpResponse<String> resposta = enviar(pedido);
            if (resposta.statusCode() != HTTP_COD_SUCESSO) throw new LoginException(resposta.body());
            token = resposta.headers().firstValue("X-Jogos-Token").orElse("");
            return new GsonBuilder().setDateFormat("yyyy-MM-dd")
                    .create().fromJson(resposta.body(), JogadorForm.class);
        } catch (IOException ex) {
            throw new LoginException(ex.getMessage());
        }
    }

    /**
     * Only values are URL-encoded with UTF-8; keys go in as written, so codigo "a b" becomes
     * codigo=a+b. Map.of promises no entry order, so the field order in the body may vary.
     */
    private static String codificar(Map<String, String> campos) {
        return campos.entrySet().stream()
                .map(campo -> campo.getKey() + "=" + URLEncoder.encode(campo.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    /**
     * Reads the usuario and senha strings from a JSON object. A missing member makes
     * JsonObject.get return null, and the call then fails with a NullPointerException.
     */
    public ContaMensageria consultarMensageria() throws IOException {
        JsonObject conta = new Gson().fromJson(consultar(MENSAGERIA), JsonObject.class);
        String usuario = conta.get("usuario").getAsString();
        String senha = conta.get("senha").getAsString();
        return new ContaMensageria(usuario, senha);
    }

    /**
     * True only for 410 Gone. Any other status, errors included, counts as not replaced, while
     * network failures propagate.
     */
    public boolean isSessaoSubstituida() throws IOException {
        return enviar(criarPedidoAutenticado(SITUACAO_SESSAO)).statusCode() == HttpURLConnection.HTTP_GONE;
    }

    private HttpRequest criarPedidoAutenticado(String endereco) {
        HttpRequest.Builder pedido = HttpRequest.newBuilder(URI.create(endereco));
        if (Boolean.FALSE.equals(token.isEmpty())) pedido.header("Authorization", "Bearer " + token);
        return pedido.build();
    }

    /**
     * Status 400 and above becomes an IOException such as "HTTP 404"; every lower status returns
     * the body as is.
     */
    private String consultar(String endereco) throws IOException {
        HttpResponse<String> resposta = enviar(criarPedidoAutenticado(endereco));
        if (resposta.statusCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
            throw new IOException("HTTP " + resposta.statusCode());
        }
        return resposta.body();
    }

    /**
     * An interrupt restores the thread's interrupt flag and is rethrown as an IOException, so
     * callers handle a single exception type.
     */
    private HttpResponse<String> enviar(HttpRequest pedido) throws IOException {
        try {
            return cliente.send(pedido, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new IOException(ex);
        }
    }

    public List<JogadorListaForm> carregaListaJogador(int jogoId) {
        try {
            String linha = consultar(String.format(CARREGA_LISTA_JOGADOR, jogoId));
            final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            // This local TypeToken shadows the token field inside the method. The anonymous
            // subclass keeps the List<JogadorListaForm> element type for Gson.
            TypeToken<List<JogadorListaForm>> token = new TypeToken<>() {
            };
            List<JogadorListaForm> listaJogadorLista = gson.fromJson(linha, token.getType());
            return listaJogadorLista;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

}
