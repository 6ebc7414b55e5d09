<?php
// Stand-in for the app's remote service.php, a server that can't be had here: answers the app's
// form posts from data.json. Run it with: php -S localhost:8080 -t stubs
const PAGE_SIZE = 2;
$data = json_decode(file_get_contents(__DIR__ . '/data.json'), true);
$method = $_POST['method'] ?? '';
header('Content-Type: application/json');

if ($method == 'getSeasons') {
    exit(json_encode(['status' => 1, 'msg' => 'Seasons', 'data' => $data['seasons']]));
}
if ($method == 'getVideosBySeasonsAndLang' && isset($_POST['season_id'])) {
    $videos = array_values(array_filter($data['videos'], function ($video) {
        return $video['season_id'] === $_POST['season_id']
            && (!isset($_POST['language']) || $video['language'] === $_POST['language']);
    }));
    $page = array_slice($videos, (max(1, (int) ($_POST['page_no'] ?? 1)) - 1) * PAGE_SIZE, PAGE_SIZE);
    exit(json_encode($page ? ['status' => 1, 'msg' => 'Videos', 'data' => $page]
        : ['status' => 0, 'msg' => 'No videos', 'data' => []]));
}
http_response_code(400);
echo json_encode(['status' => 0, 'msg' => 'Bad request', 'data' => []]);
