/*
 * HTTP client for the game's REST service, shared through a single instance, covering login,
 * player lists, access and score updates, messaging credentials and bot acceptance. The three
 * login paths post a URL-encoded form and, on success, store the session token returned in a
 * response header. Later GET calls made through consultar and isSessaoSubstituida carry that token
 * as a bearer header once it is non-empty. Most public calls swallow failures and return a
 * default, while login calls raise LoginException and a few calls pass IOException to the caller.
 */
package br.com.calrerix.jogos.ws;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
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

    private final String SESSAO = Parametro.SERVICO_REST + "/sessao";
    private final String SESSAO_AUTOMATICA = Parametro.SERVICO_REST + "/sessao/automatico";
    private final String SESSAO_CODIGO = Parametro.SERVICO_REST + "/sessao/codigo";
    private final HttpClient cliente = HttpClient.newHttpClient();
    /**
     * Volatile so a token written by a login on one thread is seen by requests built on other
     * threads; empty until a login succeeds.
     */
    private volatile String token = "";
    private final String CARREGA_LISTA_JOGADOR = Parametro.SERVICO_REST + "/carregaListaJogador/%s";
    private final String ATUALIZA_ACESSO = Parametro.SERVICO_REST + "/atualizaAcesso/%s/%s/%s/%s";
    private final String QUANTIDADE_JOGADOR = Parametro.SERVICO_REST + "/quantidadeJogador/%s";
    private final String GRAVA_PARTIDA_CACHETA = Parametro.SERVICO_REST + "/gravaPartidaCacheta/%s/%s/%s/%s/%s/%s/%s/%s/%s";
    private final String GRAVA_PARTIDA_TRUCO = Parametro.SERVICO_REST + "/gravaPartidaTruco/%s/%s/%s/%s/%s/%s/%s/%s";
    private final String GRAVA_PARTIDA_QUEBRA_TIJOLO = Parametro.SERVICO_REST + "/gravaPartidaQuebraTijolo/%s/%s";
    private final String PUBLICACAO_MURAL = Parametro.SERVICO_REST + "/publicacaoMural/%s/%s";
    private final String SITUACAO_SESSAO = Parametro.SERVICO_REST + "/sessao/situacao";
    private final String MENSAGERIA = Parametro.SERVICO_REST + "/mensageria";
    private final String ACEITE_BOTS = Parametro.SERVICO_REST + "/aceiteBots";

    private static final ConsumoRestSingleton INSTANCIA = new ConsumoRestSingleton();

    public static ConsumoRestSingleton getInstancia() {
        return INSTANCIA;
    }

    private ConsumoRestSingleton() {
        super();
    }

    public String consultarToken() {
        return token;
    }

    public void gravarPartidaQuebraTijolo(long jogadorId, int pontuacao) {
        try {
            String json = consultar(String.format(GRAVA_PARTIDA_QUEBRA_TIJOLO, jogadorId, pontuacao));
            Log.gerar(json);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void gravarPartidaCacheta(int mesaId, long jogador1Id, long jogador2Id, long jogador3Id, long jogador4Id, int placarJogador1, int placarJogador2, int placarJogador3, int placarJogador4) {
        try {
            String json = consultar(String.format(GRAVA_PARTIDA_CACHETA, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id, placarJogador1, placarJogador2, placarJogador3, placarJogador4));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void gravarPartidaTruco(int jogoId, int mesaId, long jogador1Id, long jogador2Id, long jogador3Id, long jogador4Id, int placarDuplaImpar, int placarDuplaPar) {
        try {
            String json = consultar(String.format(GRAVA_PARTIDA_TRUCO, jogoId, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id, placarDuplaImpar, placarDuplaPar));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void publicacaoMural(String apelido, String mensagem) {
        try {
            String json = consultar(String.format(PUBLICACAO_MURAL, codificarSegmento(apelido), codificarSegmento(mensagem)));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String codificarSegmento(String valor) {
        // Espaço vira %20, como num trecho de caminho.
        return URLEncoder.encode(valor, StandardCharsets.UTF_8).replace("+", "%20");
    }

    public long quantidadeJogador(int jogoId) {
        try {
            String json = consultar(String.format(QUANTIDADE_JOGADOR, jogoId));
            Gson gson = new Gson();
            // Any failure, whether network, HTTP status or parse, ends in the catch and yields 0.
            long retorno = gson.fromJson(json, Long.class);
            return retorno;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void atualizaAcesso(long jogadorId, int jogoId, int mesaId, int cadeiraId) {
        try {
            String json = consultar(String.format(ATUALIZA_ACESSO, jogadorId, jogoId, mesaId, cadeiraId));
            Log.gerar(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public IJogador autenticacao(String apelido, String senha) throws LoginException {
        return abrirSessao(SESSAO, Map.of("apelido", apelido, "senha", senha));
    }

    public IJogador autenticacaoPorCodigo(String codigo) throws LoginException {
        return abrirSessao(SESSAO_CODIGO, Map.of("codigo", codigo));
    }

    public IJogador autenticacaoAutomatica() throws LoginException {
        // When the variable is unset the header is sent with an empty value.
        String chave = Objects.toString(System.getenv("JOGOS_BOTS_CHAVE"), "");
        return abrirSessao(criarPedidoSessao(SESSAO_AUTOMATICA, Map.of())
                .header("X-Jogos-Bots", chave).build());
    }

    private IJogador abrirSessao(String endereco, Map<String, String> campos) throws LoginException {
        return abrirSessao(criarPedidoSessao(endereco, campos).build());
    }

    private static HttpRequest.Builder criarPedidoSessao(String endereco, Map<String, String> campos) {
        return HttpRequest.newBuilder(URI.create(endereco))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("X-Jogos-Versao", "1.4.4")
                .POST(HttpRequest.BodyPublishers.ofString(codificar(campos)));
    }

    private IJogador abrirSessao(HttpRequest pedido) throws LoginException {
        try {
            HttpResponse<String> resposta = enviar(pedido);
            // Any status other than 200 becomes a login failure whose message is the response
            // body.
            if (resposta.statusCode() != HTTP_COD_SUCESSO) {
                throw new LoginException(resposta.body());
            }
            // A successful response without the token header leaves the token empty, so later
            // requests go out without Authorization.
            token = resposta.headers().firstValue("X-Jogos-Token").orElse("");
            return new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create()
                    .fromJson(resposta.body(), JogadorForm.class);
        } catch (IOException ex) {
            // Network failures and interruptions are reported as login failures too, so callers
            // handle one exception type.
            throw new LoginException(ex.getMessage());
        }
    }

    private static String codificar(Map<String, String> campos) {
        return campos.entrySet().stream()
                .map(campo -> campo.getKey() + '=' + URLEncoder.encode(campo.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    public void registrarAceiteBots(boolean aceita) {
        HttpRequest pedido = criarPedidoSessao(ACEITE_BOTS, Map.of("aceita", String.valueOf(aceita)))
                .header("Authorization", "Bearer " + token)
                .build();
        try {
            // The response status is ignored; only failures to send the request are logged.
            enviar(pedido);
        } catch (IOException ex) {
            Log.gerar(ex);
        }
    }

    public ContaMensageria consultarMensageria() throws IOException {
        JsonObject conta = new Gson().fromJson(consultar(MENSAGERIA), JsonObject.class);
        // The body must be a JSON object with both usuario and senha; a missing field fails with a
        // runtime exception rather than IOException.
        String usuario = conta.get("usuario").getAsString();
        String senha = conta.get("senha").getAsString();
        return new ContaMensageria(usuario, senha);
    }

    public boolean isSessaoSubstituida() throws IOException {
        // Calls enviar directly instead of consultar, so an error status is not thrown and only
        // 410 counts as a replaced session.
        return enviar(criarPedidoAutenticado(SITUACAO_SESSAO)).statusCode() == 410;
    }

    private HttpRequest criarPedidoAutenticado(String endereco) {
        HttpRequest.Builder pedido = HttpRequest.newBuilder(URI.create(endereco));
        if (Boolean.FALSE.equals(token.isEmpty())) {
            pedido.header("Authorization", "Bearer " + token);
        }
        return pedido.build();
    }

    private String consultar(String endereco) throws IOException {
        HttpResponse<String> resposta = enviar(criarPedidoAutenticado(endereco));
        // Only 4xx and 5xx statuses raise; any other status returns its body unchanged.
        if (resposta.statusCode() >= 400) {
            throw new IOException("HTTP " + resposta.statusCode());
        }
        return resposta.body();
    }

    private HttpResponse<String> enviar(HttpRequest pedido) throws IOException {
        try {
            return cliente.send(pedido, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before wrapping, so callers that only see IOException
            // can still detect the interruption.
            Thread.currentThread().interrupt();
            throw new IOException(ex);
        }
    }

    public List<JogadorListaForm> carregaListaJogador(int jogoId) {
        try {
            String linha = this.consultar(String.format(CARREGA_LISTA_JOGADOR, jogoId));
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            // This local token is the Gson type descriptor for the list and hides the session
            // token field inside this method.
            TypeToken<List<JogadorListaForm>> token = new TypeToken<List<JogadorListaForm>>() {
            };
            List<JogadorListaForm> listaJogadorLista = gson.fromJson(linha, token.getType());
            return listaJogadorLista;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure gives an empty mutable list, so callers cannot tell an error from an
            // empty lobby.
            return new ArrayList<>();
        }
    }

}
